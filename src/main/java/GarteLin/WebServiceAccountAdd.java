/*
 * Sends four string values to the "AccountAdd" operation through the inherited GetData and turns
 * the JSON reply into a WebBeanAccountAdd, whose data holds one orderNo. Gson fills the bean by
 * field name, not through the setters, so data and orderNo must match the reply's keys exactly.
 */
package GarteLin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvario.WebServiceBase.WebServiceBase;
import com.garvario.WebServiceBeanBase.WebBeanBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 账户添加
 *
 */
public class WebServiceAccountAdd extends WebServiceBase {
	public WebBeanAccountAdd GetResult(String UserId, String Price, String Category, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();

		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("Price", Price));
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("Sign", Sign));

		// The raw reply goes straight to Gson: a null reply gives a null bean, and text that isn't
		// valid JSON makes fromJson throw.
		String result = GetData("AccountAdd", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanAccountAdd>() {
		}.getType());
	}

	public class WebBeanAccountAdd extends WebBeanBase {

		private data data;

		public data getData() {
			return data;
		}

		public void setData(data data) {
			this.data = data;
		}

		public class data {
			private String orderNo;

			public String getOrderNo() {
				return orderNo;
			}

			public void setOrderNo(String orderNo) {
				this.orderNo = orderNo;
			}

		}

	}
}
