/*
 * Searches experts through the remote ExpertSearch operation by category and name, one page at a
 * time. GetResult sends the named string parameters, GetData returns the JSON reply, and Gson maps
 * it onto WebBeanExpertSearch. Its data list gives each expert's id, name, category, sex, image
 * URL and what they are good at.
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
 * @Description: 专家查询
 *
 */
public class WebServiceExpertSearch extends WebServiceBase {

	/**
	 * Gson returns null for a null reply string, so the caller must check the bean before calling
	 * getData.
	 */
	public WebBeanExpertSearch GetResult(String Category, String Name, String PageIndex, String PageSize, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("Name", Name));
		params.add(new WebParam("PageIndex", PageIndex));
		params.add(new WebParam("PageSize", PageSize));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("ExpertSearch", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanExpertSearch>() {
		}.getType());
	}

	public class WebBeanExpertSearch extends WebBeanBase {

		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		public class data {

			private String Category;
			private String Name;
			/**
			 * Spelled Imgurl with a lower-case u, unlike ImgUrl in the other beans. Gson matches
			 * by exact field name, so the reply key must be spelled the same way.
			 */
			private String Imgurl;
			private String GoodAt;
			private String ExpertId;
			private String Sex;

			public String getCategory() {
				return Category;
			}

			public void setCategory(String category) {
				Category = category;
			}

			public String getName() {
				return Name;
			}

			public void setName(String name) {
				Name = name;
			}

			public String getImgurl() {
				return Imgurl;
			}

			public void setImgurl(String imgurl) {
				Imgurl = imgurl;
			}

			public String getGoodAt() {
				return GoodAt;
			}

			public void setGoodAt(String goodAt) {
				GoodAt = goodAt;
			}

			public String getExpertId() {
				return ExpertId;
			}

			public void setExpertId(String expertId) {
				ExpertId = expertId;
			}

			public String getSex() {
				return Sex;
			}

			public void setSex(String sex) {
				Sex = sex;
			}
		}
	}
}
