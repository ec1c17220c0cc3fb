/*
 * Looks up user profiles through the remote UserSearch operation, filtered by user id, user name
 * and telephone, one page at a time. GetResult builds six named string parameters, GetData returns
 * the JSON reply, and Gson maps it onto WebBeanUserSearch. Its data list gives each user's
 * telephone, mail, nickname, company, address and birthday as strings.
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
 * @Description: 用户查询
 *
 */
public class WebServiceUserSearch extends WebServiceBase {

	/**
	 * All filters are sent even when empty, so the remote side receives every key. Gson gives back
	 * null for a null reply string.
	 */
	public WebBeanUserSearch GetResult(String UserId, String UserName, String Tel, String PageIndex, String PageSize, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("UserName", UserName));
		params.add(new WebParam("Tel", Tel));
		params.add(new WebParam("PageIndex", PageIndex));
		params.add(new WebParam("PageSize", PageSize));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("UserSearch", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanUserSearch>() {
		}.getType());
	}

	public class WebBeanUserSearch extends WebBeanBase {

		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		public class data {

			private String Tel;
			private String Mail;
			private String NickName;
			private String Company;
			private String Address;
			/**
			 * Birthday is kept as the received string; turning it into a date is left to the
			 * caller.
			 */
			private String Birthday;

			public String getTel() {
				return Tel;
			}

			public void setTel(String tel) {
				Tel = tel;
			}

			public String getMail() {
				return Mail;
			}

			public void setMail(String mail) {
				Mail = mail;
			}

			public String getNickName() {
				return NickName;
			}

			public void setNickName(String nickName) {
				NickName = nickName;
			}

			public String getCompany() {
				return Company;
			}

			public void setCompany(String company) {
				Company = company;
			}

			public String getAddress() {
				return Address;
			}

			public void setAddress(String address) {
				Address = address;
			}

			public String getBirthday() {
				return Birthday;
			}

			public void setBirthday(String birthday) {
				Birthday = birthday;
			}
		}
	}
}
