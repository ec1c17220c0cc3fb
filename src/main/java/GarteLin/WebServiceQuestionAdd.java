/*
 * Posts a question with category, title and content for one user to the "QuestionAdd" operation,
 * writes the raw reply to the Android log and parses it into a WebBeanQuestionAdd. The parsed data
 * carries a numeric userId and a userCategory, the same shape as the notice replies.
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
 * @Description: 问题添加
 *
 */
public class WebServiceQuestionAdd extends WebServiceBase {

	public WebBeanQuestionAdd GetResult(String UserId, String Category, String Title, String Content, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("Title", Title));
		params.add(new WebParam("Content", Content));
		params.add(new WebParam("Sign", Sign));

		String result = GetData("QuestionAdd", params);
		// Logging happens before parsing, so the reply is in the log even when fromJson then
		// throws.
		Log.i("result", result);
		return new Gson().fromJson(result, new TypeToken<WebBeanQuestionAdd>() {
		}.getType());
	}

	public class WebBeanQuestionAdd extends WebBeanBase {

		private data data;

		public data getData() {
			return data;
		}

		public void setData(data data) {
			this.data = data;
		}

		public class data {
			/**
			 * Being a Long, this field makes fromJson throw on a non-numeric value, and stays null
			 * when the key is missing.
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
