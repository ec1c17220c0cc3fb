/*
 * Asks the "ExpertBookedSearch" operation for the bookings tied to one UserId and parses the reply
 * into a WebBeanExpertBookedSearch whose data is a list of flat rows. Each row joins a booking
 * with its expert's and its user's details, all held as strings. GetResult builds the two
 * parameters, passes them to the inherited GetData and hands the raw text to Gson, which creates
 * one data object per array element. The accessors only read or write one field each, and Gson
 * writes the fields without calling them.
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
 * @Description: 已经预约的专家查询
 *
 */
public class WebServiceExpertBookedSearch extends WebServiceBase {
	public WebBeanExpertBookedSearch GetResult(String UserId, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();

		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("Sign", Sign));

		// Parsing follows directly on the returned text: a null reply yields a null bean, and
		// malformed JSON makes fromJson throw.
		String result = GetData("ExpertBookedSearch", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanExpertBookedSearch>() {
		}.getType());
	}

	public class WebBeanExpertBookedSearch extends WebBeanBase {

		/**
		 * Stays null if the reply has no "data" key, while an empty JSON array gives an empty
		 * list, so code that loops over it should test for null first.
		 */
		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		/**
		 * Gson matches JSON keys to these field names exactly, including the leading capitals.
		 * Renaming a field, say ExpertName to expertName, stops that value from being filled,
		 * while the getters and setters can be renamed without affecting parsing.
		 */
		public class data {

			/**
			 * Booking values come first (booking id, expert and user ids, save time, booking time,
			 * mark), then the expert's profile, then the user's profile. Every value is a String,
			 * so times, sex, status and birthday arrive as text and any parsing is left to
			 * callers.
			 */
			private String ExpertBookingId;
			private String ExpertId;
			private String UserId;
			private String BookingSaveTime;
			private String BookingTime;
			private String BookingMark;
			private String ExpertImgUrl;
			private String ExpertName;
			private String ExpertSex;
			private String ExpertCategory;
			private String ExpertGoodAt;
			private String ExpertSaveTime;
			private String UserName;
			private String UserTel;
			private String UserMail;
			private String UserNickName;
			private String UserCompany;
			private String UserStatus;
			private String UserSaveTime;
			private String UserAddress;
			private String UserCategory;
			private String UserBirthday;

			public String getExpertBookingId() {
				return ExpertBookingId;
			}

			public void setExpertBookingId(String expertBookingId) {
				ExpertBookingId = expertBookingId;
			}

			public String getExpertId() {
				return ExpertId;
			}

			public void setExpertId(String expertId) {
				ExpertId = expertId;
			}

			public String getUserId() {
				return UserId;
			}

			public void setUserId(String userId) {
				UserId = userId;
			}

			public String getBookingSaveTime() {
				return BookingSaveTime;
			}

			public void setBookingSaveTime(String bookingSaveTime) {
				BookingSaveTime = bookingSaveTime;
			}

			public String getBookingTime() {
				return BookingTime;
			}

			public void setBookingTime(String bookingTime) {
				BookingTime = bookingTime;
			}

			public String getBookingMark() {
				return BookingMark;
			}

			public void setBookingMark(String bookingMark) {
				BookingMark = bookingMark;
			}

			public String getExpertImgUrl() {
				return ExpertImgUrl;
			}

			public void setExpertImgUrl(String expertImgUrl) {
				ExpertImgUrl = expertImgUrl;
			}

			public String getExpertName() {
				return ExpertName;
			}

			public void setExpertName(String expertName) {
				ExpertName = expertName;
			}

			public String getExpertSex() {
				return ExpertSex;
			}

			public void setExpertSex(String expertSex) {
				ExpertSex = expertSex;
			}

			public String getExpertCategory() {
				return ExpertCategory;
			}

			public void setExpertCategory(String expertCategory) {
				ExpertCategory = expertCategory;
			}

			public String getExpertGoodAt() {
				return ExpertGoodAt;
			}

			public void setExpertGoodAt(String expertGoodAt) {
				ExpertGoodAt = expertGoodAt;
			}

			public String getExpertSaveTime() {
				return ExpertSaveTime;
			}

			public void setExpertSaveTime(String expertSaveTime) {
				ExpertSaveTime = expertSaveTime;
			}

			public String getUserName() {
				return UserName;
			}

			public void setUserName(String userName) {
				UserName = userName;
			}

			public String getUserTel() {
				return UserTel;
			}

			public void setUserTel(String userTel) {
				UserTel = userTel;
			}

			public String getUserMail() {
				return UserMail;
			}

			public void setUserMail(String userMail) {
				UserMail = userMail;
			}

			public String getUserNickName() {
				return UserNickName;
			}

			public void setUserNickName(String userNickName) {
				UserNickName = userNickName;
			}

			public String getUserCompany() {
				return UserCompany;
			}

			public void setUserCompany(String userCompany) {
				UserCompany = userCompany;
			}

			public String getUserStatus() {
				return UserStatus;
			}

			public void setUserStatus(String userStatus) {
				UserStatus = userStatus;
			}

			public String getUserSaveTime() {
				return UserSaveTime;
			}

			public void setUserSaveTime(String userSaveTime) {
				UserSaveTime = userSaveTime;
			}

			public String getUserAddress() {
				return UserAddress;
			}

			public void setUserAddress(String userAddress) {
				UserAddress = userAddress;
			}

			public String getUserCategory() {
				return UserCategory;
			}

			public void setUserCategory(String userCategory) {
				UserCategory = userCategory;
			}

			public String getUserBirthday() {
				return UserBirthday;
			}

			public void setUserBirthday(String userBirthday) {
				UserBirthday = userBirthday;
			}

		}
	}
}
