/*
 * Packs ten string arguments into named parameters for the "BookAdd" operation, calls the
 * inherited GetData and parses the JSON reply into a WebBeanBookAdd carrying an orderNo. The
 * string label in each WebParam is the key the operation receives, so renaming a Java argument
 * changes nothing on the wire, but editing a label does. Gson sets the fields directly, and keys
 * missing from the reply leave them null.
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
 * @Description: 预约记录添加
 *
 */
public class WebServiceBookAdd extends WebServiceBase {
	public WebBeanBookAdd GetResult(String UserId, String ItemId, String Payway, String Hospital, String Date, String Content,
			String Name, String Tel, String Tel2, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();

		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("ItemId", ItemId));
		params.add(new WebParam("Payway", Payway));
		params.add(new WebParam("Hospital", Hospital));
		params.add(new WebParam("Date", Date));
		params.add(new WebParam("Content", Content));
		params.add(new WebParam("Name", Name));
		params.add(new WebParam("Tel", Tel));
		params.add(new WebParam("Tel2", Tel2));
		params.add(new WebParam("Sign", Sign));

		// A null reply makes fromJson return null, so callers must check the bean before calling
		// getData.
		String result = GetData("BookAdd", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanBookAdd>() {
		}.getType());
	}

	public class WebBeanBookAdd extends WebBeanBase {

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
