/*
 * Sends a user's profile changes through the remote "UserInfoUpdate" call and parses the JSON
 * reply into WebBeanUserInfoUpdate with Gson. GetResult builds nine named parameters in order,
 * passes them to the inherited GetData and logs the raw reply before parsing.
 */
package GarteLin;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvario.WebServiceBase.WebServiceBase;
import com.garvario.WebServiceBeanBase.WebBeanBase;

import java.util.ArrayList;
import java.util.List;

public class WebServiceUserInfoUpdate extends WebServiceBase{

	public WebBeanUserInfoUpdate GetResult(String UserId , String UserTel , String UserMail , 
			String UserNickName , String UserCompany , String UserAddress , String UserCategory , String UserBirthday , String Sign){
		List<WebParam> params = new ArrayList<WebParam>();
		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("UserTel", UserTel));
		params.add(new WebParam("UserMail", UserMail));
		params.add(new WebParam("UserNickName", UserNickName));
		params.add(new WebParam("UserCompany", UserCompany));
		params.add(new WebParam("UserAddress", UserAddress));
		params.add(new WebParam("UserCategory", UserCategory));
		params.add(new WebParam("UserBirthday", UserBirthday));
		params.add(new WebParam("Sign", Sign));
		// The bean is returned without any check here, so callers decide what the reply means.
		String result = GetData("UserInfoUpdate", params);
		Log.i("result", result);
		Gson gson = new Gson();
		WebBeanUserInfoUpdate data = gson.fromJson(result, new TypeToken<WebBeanUserInfoUpdate>(){}.getType());
		return data;
	}
	
	public class WebBeanUserInfoUpdate extends WebBeanBase{

		/**
		 * data declares no fields, so Gson keeps nothing from whatever the reply holds under its
		 * data key.
		 */
		public class data{}

		private data data;
		
		public data getData() {
			return data;
		}

		public void setData(data data) {
			this.data = data;
		}
	}
}
