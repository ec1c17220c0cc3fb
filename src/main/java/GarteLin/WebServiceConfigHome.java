/*
 * Fetches the home-page configuration from the remote ConfigHome operation with no parameters.
 * Gson maps the JSON reply onto a list of entries, each holding one image URL.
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
 * @Description: 首页配置查询
 *
 */
public class WebServiceConfigHome extends WebServiceBase {

	public WebBeanConfigHome GetResult() {
		// The empty list is still passed, because GetData takes a parameter list even for an
		// operation that needs none.
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		String result = GetData("ConfigHome", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanConfigHome>() {
		}.getType());
	}

	public class WebBeanConfigHome extends WebBeanBase {

		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		public class data {

			private String ImgUrl;

			public String getImgUrl() {
				return ImgUrl;
			}

			public void setImgUrl(String imgUrl) {
				ImgUrl = imgUrl;
			}
		}
	}
}
