/*
 * Submits a feedback text and a phone number to the "FeedBackAdd" operation and parses the reply
 * into a WebBeanFeedBackAdd. The bean's data class has no fields, so only whether data is present
 * and the fields inherited from WebBeanBase carry information.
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
 * @Description: 反馈意见添加
 *
 */
public class WebServiceFeedBackAdd extends WebServiceBase {
	/**
	 * Sends Content, Tel and Sign to FeedBackAdd.
	 */
	public WebBeanFeedBackAdd GetResult(String Content, String Tel, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();

		params.add(new WebParam("Content", Content));
		params.add(new WebParam("Tel", Tel));
		params.add(new WebParam("Sign", Sign));

		// The raw reply goes straight to Gson: null gives a null bean, and text that isn't valid
		// JSON makes fromJson throw.
		String result = GetData("FeedBackAdd", params);

		return new Gson().fromJson(result, new TypeToken<WebBeanFeedBackAdd>() {
		}.getType());
	}

	public class WebBeanFeedBackAdd extends WebBeanBase {

		private data data;

		public data getData() {
			return data;
		}

		public void setData(data data) {
			this.data = data;
		}

		public class data {

		}

	}
}
