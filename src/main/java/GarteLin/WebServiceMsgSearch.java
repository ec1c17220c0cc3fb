/*
 * Queries the "MsgSearch" operation for messages between two user ids within a start and end time,
 * one page at a time, and parses the reply into a list of message rows. GetResult sends seven
 * string parameters, logs the raw reply and then hands it to Gson. PageIndex and PageSize go out
 * as text exactly as given.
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
 * @Description: 私信查询
 *
 */
public class WebServiceMsgSearch extends WebServiceBase {
	public WebBeanMsgSearch GetResult(String UserIdFrom, String UserIdTo, String StartTime, String EndTime,
			String PageIndex, String PageSize, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();

		params.add(new WebParam("UserIdFrom", UserIdFrom));
		params.add(new WebParam("UserIdTo", UserIdTo));
		params.add(new WebParam("StartTime", StartTime));
		params.add(new WebParam("EndTime", EndTime));
		params.add(new WebParam("PageIndex", PageIndex));
		params.add(new WebParam("PageSize", PageSize));
		params.add(new WebParam("Sign", Sign));

		String result = GetData("MsgSearch", params);
		// Writes the whole reply to the Android log at info level under the tag "result", before
		// any parsing, so the raw text is there even when fromJson then throws.
		Log.i("result", result);
		return new Gson().fromJson(result, new TypeToken<WebBeanMsgSearch>() {
		}.getType());
	}

	public class WebBeanMsgSearch extends WebBeanBase {

		/**
		 * Null when the reply has no "data" key; an empty array gives an empty list.
		 */
		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		/**
		 * Gson fills these by field name, so the keys it reads are ImgUrlTo and ImgUrlFrom even
		 * though the accessor pair for the first is named getUserToImgUrl and setUserToImgUrl. A
		 * field may only be renamed together with the reply's key.
		 */
		public class data {

			/**
			 * Each row carries sender and receiver ids, the time, text and status of the message,
			 * and the names and image urls of both users, all as strings.
			 */
			private String MsgId;
			private String UserIdFrom;
			private String UserIdTo;
			private String MsgTime;
			private String MsgText;
			private String MsgStatus;
			private String UserNameFrom;
			private String UserNameTo;
			private String ImgUrlTo;
			private String ImgUrlFrom;

			public String getMsgId() {
				return MsgId;
			}

			public void setMsgId(String msgId) {
				MsgId = msgId;
			}

			public String getUserIdTo() {
				return UserIdTo;
			}

			public void setUserIdTo(String userIdTo) {
				UserIdTo = userIdTo;
			}

			public String getUserIdFrom() {
				return UserIdFrom;
			}

			public void setUserIdFrom(String userIdFrom) {
				UserIdFrom = userIdFrom;
			}

			public String getMsgTime() {
				return MsgTime;
			}

			public void setMsgTime(String msgTime) {
				MsgTime = msgTime;
			}

			public String getMsgText() {
				return MsgText;
			}

			public void setMsgText(String msgText) {
				MsgText = msgText;
			}

			public String getUserNameFrom() {
				return UserNameFrom;
			}

			public void setUserNameFrom(String userNameFrom) {
				UserNameFrom = userNameFrom;
			}

			public String getUserNameTo() {
				return UserNameTo;
			}

			public void setUserNameTo(String userNameTo) {
				UserNameTo = userNameTo;
			}

			public String getUserToImgUrl() {
				return ImgUrlTo;
			}

			public void setUserToImgUrl(String userToImgUrl) {
				ImgUrlTo = userToImgUrl;
			}

			public String getImgUrlFrom() {
				return ImgUrlFrom;
			}

			public void setImgUrlFrom(String imgUrlFrom) {
				ImgUrlFrom = imgUrlFrom;
			}

			public String getMsgStatus() {
				return MsgStatus;
			}

			public void setMsgStatus(String msgStatus) {
				MsgStatus = msgStatus;
			}

		}

	}
}
