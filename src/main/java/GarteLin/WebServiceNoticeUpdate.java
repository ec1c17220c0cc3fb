/*
 * Sends changed notice fields, identified by NoticeId, to the "NoticeUpdate" operation, logs the
 * raw reply and parses it into a WebBeanNoticeUpdate. It takes the same fields as NoticeAdd except
 * SendTo, SendCompany and SendUserId, so recipients cannot be changed through this call. The
 * reply's data has the same numeric userId and userCategory shape.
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
 * @Description: 公告更新
 *
 */
public class WebServiceNoticeUpdate extends WebServiceBase {

	public WebBeanNoticeUpdate GetResult(String NoticeId, String Category, String Title, String Content, String Link,
			String UserIdForm, String SendTime, String Status, String Sign) {
		// Written as ArrayList<WebParam> where the other files write WebServiceBase.WebParam;
		// inside this subclass both resolve to the nested type inherited from WebServiceBase.
		List<WebParam> params = new ArrayList<WebParam>();
		params.add(new WebParam("NoticeId", NoticeId));
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("Title", Title));
		params.add(new WebParam("Content", Content));
		params.add(new WebParam("Link", Link));
		params.add(new WebParam("UserIdForm", UserIdForm));
		params.add(new WebParam("SendTime", SendTime));
		params.add(new WebParam("Status", Status));
		params.add(new WebParam("Sign", Sign));

		String result = GetData("NoticeUpdate", params);
		// The reply is logged under the tag "result" before parsing.
		Log.i("result", result);
		return new Gson().fromJson(result, new TypeToken<WebBeanNoticeUpdate>() {
		}.getType());
	}

	public class WebBeanNoticeUpdate extends WebBeanBase {

		private data data;

		public data getData() {
			return data;
		}

		public void setData(data data) {
			this.data = data;
		}

		public class data {
			/**
			 * Gson reads a JSON number or numeric string into this Long; anything else makes
			 * fromJson throw, and a missing key leaves null.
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
