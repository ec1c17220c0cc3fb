/*
 * Registers a user through the remote "UserAdd" call. GetResult packs its ten arguments into named
 * parameters in a fixed order and sends them with the inherited GetData. It logs the raw reply and
 * lets Gson map that JSON onto WebBeanUserAdd, whose nested data object holds the returned user id
 * and category.
 */
package GarteLin;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvario.WebServiceBase.WebServiceBase;
import com.garvario.WebServiceBeanBase.WebBeanBase;

import java.util.ArrayList;
import java.util.List;

public class WebServiceUserAdd extends WebServiceBase{

	public WebBeanUserAdd GetResult(String Category, String UserName, String Password, String Mail,
			String Tel ,String NickName , String Company , String Address , String Birthday , String Sign){
		// The names given here are the keys the service receives; no argument is checked here, so
		// null or empty values are wrapped as given.
		List<WebParam> params = new ArrayList<WebParam>();
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("UserName", UserName));
		params.add(new WebParam("Password", Password));
		params.add(new WebParam("Mail", Mail));
		params.add(new WebParam("Tel", Tel));
		params.add(new WebParam("NickName", NickName));
		params.add(new WebParam("Company", Company));
		params.add(new WebParam("Address", Address));
		params.add(new WebParam("Birthday", Birthday));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("UserAdd", params);
		Log.i("result", result);
		Gson gson = new Gson();
		// The anonymous TypeToken supplies the target type; Gson matches JSON keys to field names,
		// so a reply key "data" fills the data field.
		WebBeanUserAdd data = gson.fromJson(result, new TypeToken<WebBeanUserAdd>(){}.getType());
		return data;
	}
	
	public class WebBeanUserAdd extends WebBeanBase{

		public class data{
			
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

		private data data;
		
		public data getData() {
			return data;
		}

		public void setData(data data) {
			this.data = data;
		}
	}

}
