/*
 * Sends a private message from one user id to another through the "MsgAdd" operation and parses
 * the reply into a WebBeanMsgAdd. The bean's data class is empty, so nothing inside the reply's
 * data object is kept; any other outcome comes through fields inherited from WebBeanBase.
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
 * @Description: 私信添加
 *
 */
public class WebServiceMsgAdd extends WebServiceBase {
	public WebBeanMsgAdd GetResult(String UserIdFrom, String UserIdTo, String MsgText, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();

		params.add(new WebParam("UserIdFrom", UserIdFrom));
		params.add(new WebParam("UserIdTo", UserIdTo));
		params.add(new WebParam("MsgText", MsgText));
		params.add(new WebParam("Sign", Sign));

		String result = GetData("MsgAdd", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanMsgAdd>() {
		}.getType());
	}

	public class WebBeanMsgAdd extends WebBeanBase {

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
