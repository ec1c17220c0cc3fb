/*
 * Logs a user in through the remote UserLogin operation. The user name and password go out as
 * named string parameters, and Gson maps the JSON reply onto WebBeanUserLogin.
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
 * @Description: 用户登录
 *
 */
public class WebServiceUserLogin extends WebServiceBase {

	public WebBeanUserLogin GetResult(String UserName, String Password) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("UserName", UserName));
		params.add(new WebParam("Password", Password));
		String result = GetData("UserLogin", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanUserLogin>() {
		}.getType());
	}

	public class WebBeanUserLogin extends WebBeanBase {

		/**
		 * This is a single object, not a list as in the search beans, so the reply's data value
		 * must be a JSON object.
		 */
		private data data;

		public data getData() {
			return data;
		}

		public void setData(data data) {
			this.data = data;
		}

		public class data {

			/**
			 * Lower-case keys userId and userCategory are expected here, and userId is read from a
			 * JSON number into a Long.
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
