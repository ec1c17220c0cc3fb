/*
 * Queries questions and their answers through the remote AnswerSearch operation. GetResult sends
 * the user, category, time range, page size and sign as named string parameters, and Gson turns
 * the JSON reply into WebBeanAnswerSearch, whose data list pairs each question with its answer and
 * expert. Unlike the account and booking queries, no PageIndex is sent, so the request names only
 * a page size.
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
 * @Description: 问题及回答查询
 *
 */
public class WebServiceAnswerSearch extends WebServiceBase {

	/**
	 * The names added here are the keys the remote side receives, so renaming one changes the
	 * request itself. A null reply string makes Gson return null rather than an empty bean.
	 */
	public WebBeanAnswerSearch GetResult(String UserId, String Category, String StartTime, String EndTime, String PageSize, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("StartTime", StartTime));
		params.add(new WebParam("EndTime", EndTime));
		params.add(new WebParam("PageSize", PageSize));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("AnswerSearch", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanAnswerSearch>() {
		}.getType());
	}

	public class WebBeanAnswerSearch extends WebBeanBase {

		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		/**
		 * Gson fills these fields by exact name, so the JSON keys must be QuestionId, Title,
		 * Content and so on with the same capitals. A key missing from a record leaves its field
		 * null.
		 */
		public class data {

			private String QuestionId;
			private String Title;
			private String Content;
			private String QuestionTime;
			private String AnswerTitle;
			private String AnswerContent;
			private String AnswerTime;
			private String Expert;

			public String getQuestionId() {
				return QuestionId;
			}

			public void setQuestionId(String questionId) {
				QuestionId = questionId;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String title) {
				Title = title;
			}

			public String getContent() {
				return Content;
			}

			public void setContent(String content) {
				Content = content;
			}

			public String getQuestionTime() {
				return QuestionTime;
			}

			public void setQuestionTime(String questionTime) {
				QuestionTime = questionTime;
			}

			public String getAnswerTitle() {
				return AnswerTitle;
			}

			public void setAnswerTitle(String answerTitle) {
				AnswerTitle = answerTitle;
			}

			public String getAnswerContent() {
				return AnswerContent;
			}

			public void setAnswerContent(String answerContent) {
				AnswerContent = answerContent;
			}

			public String getAnswerTime() {
				return AnswerTime;
			}

			public void setAnswerTime(String answerTime) {
				AnswerTime = answerTime;
			}

			public String getExpert() {
				return Expert;
			}

			public void setExpert(String expert) {
				Expert = expert;
			}
		}
	}
}
