/*
 * Sends a notice with its category, title, content, link, sender, send time, status and recipients
 * to the "NoticeAdd" operation, logs the raw reply and parses it into a WebBeanNoticeAdd. Its data
 * holds a numeric userId and a userCategory.
 */
package GarteLin;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvario.WebServiceBase.WebServiceBase;
import com.garvario.WebServiceBeanBase.WebBeanBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 公告添加
 *
 */
public class WebServiceNoticeAdd extends WebServiceBase {

	public WebBeanNoticeAdd GetResult(String Category, String Title, String Content, String Link, String UserIdForm,
			String SendTime, String Status, String SendTo, String SendCompany, String SendUserId, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("Title", Title));
		params.add(new WebParam("Content", Content));
		params.add(new WebParam("Link", Link));
		// The argument and its key are both spelled UserIdForm, the same key NoticeUpdate sends;
		// editing the string changes the key the operation receives.
		params.add(new WebParam("UserIdForm", UserIdForm));
		params.add(new WebParam("SendTime", SendTime));
		params.add(new WebParam("Status", Status));
		// SendTo, SendCompany and SendUserId are sent only here; NoticeUpdate takes no parameters
		// for them.
		params.add(new WebParam("SendTo", SendTo));
		params.add(new WebParam("SendCompany", SendCompany));
		params.add(new WebParam("SendUserId", SendUserId));
		params.add(new WebParam("Sign", Sign));

		String result = GetData("NoticeAdd", params);
		// Logs the full reply at info level under the tag "result" before parsing.
		Log.i("result", result);
		return new Gson().fromJson(result, new TypeToken<WebBeanNoticeAdd>() {
		}.getType());
	}

	public class WebBeanNoticeAdd extends WebBeanBase {

		private data data;

		public data getData() {
			return data;
		}

		public void setData(data data) {
			this.data = data;
		}

		public class data {
			/**
			 * A Long rather than a String: Gson accepts a JSON number or a numeric string here,
			 * any other value makes fromJson throw a JsonSyntaxException, and a missing key leaves
			 * it null.
			 */
			private Long userId;
			private String userCategory;

			public Long getUserId() {
				return userId;
			}

			public void setUserId(Long userId) {
				this.userId = userId;
			}

			public String getUserCategory() {
				return userCategory;
			}

			public void setUserCategory(String userCategory) {
				this.userCategory = userCategory;
			}

		}
	}
}
