/*
 * Changes a user's password through the remote "UserPwdUpdate" call. The user id, old and new
 * password and Sign go out as named parameters through the inherited GetData. The JSON reply is
 * parsed with Gson into WebBeanUserPwdUpdate, whose empty data class keeps nothing from the
 * reply's data key.
 */
package GarteLin;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvario.WebServiceBase.WebServiceBase;
import com.garvario.WebServiceBeanBase.WebBeanBase;

import java.util.ArrayList;
import java.util.List;

public class WebServiceUserPwdUpdate extends WebServiceBase{

	public WebBeanUserPwdUpdate GetResult(String UserId, String OldPwd,
			String NewPwd,String Sign){
		List<WebParam> params = new ArrayList<WebParam>();
		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("OldPwd", OldPwd));
		params.add(new WebParam("NewPwd", NewPwd));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("UserPwdUpdate", params);
		Log.i("result", result);
		Gson gson = new Gson();
		WebBeanUserPwdUpdate data = gson.fromJson(result, new TypeToken<WebBeanUserPwdUpdate>(){}.getType());
		return data;
	}
	
	public class WebBeanUserPwdUpdate extends WebBeanBase{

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
