/*
 * Lists bookable items from the remote BookItemSearch operation, filtered by category and name and
 * paged by index and size. GetResult builds the named string parameters, GetData returns the JSON
 * reply, and Gson maps it onto WebBeanBookItemSearch. Its data entries carry each item's id,
 * category, name, intro, image URL and price.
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
 * @Description: 预约项目查询
 *
 */
public class WebServiceBookItemSearch extends WebServiceBase {

	/**
	 * Unlike most of the other searches, this request carries no UserId. Gson returns null for a
	 * null reply string, so callers must test the result before reading data.
	 */
	public WebBeanBookItemSearch GetResult(String Category, String Name, String PageIndex, String PageSize, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("Name", Name));
		params.add(new WebParam("PageIndex", PageIndex));
		params.add(new WebParam("PageSize", PageSize));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("BookItemSearch", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanBookItemSearch>() {
		}.getType());
	}

	public class WebBeanBookItemSearch extends WebBeanBase {

		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		/**
		 * Price stays the string received; code that adds or compares prices must parse it first.
		 */
		public class data {

			private String Category;
			private String Id;
			private String ImgUrl;
			private String Name;
			private String Intro;
			private String Price;

			public String getCategory() {
				return Category;
			}

			public void setCategory(String category) {
				Category = category;
			}

			public String getId() {
				return Id;
			}

			public void setId(String id) {
				Id = id;
			}

			public String getImgUrl() {
				return ImgUrl;
			}

			public void setImgUrl(String imgUrl) {
				ImgUrl = imgUrl;
			}

			public String getName() {
				return Name;
			}

			public void setName(String name) {
				Name = name;
			}

			public String getIntro() {
				return Intro;
			}

			public void setIntro(String intro) {
				Intro = intro;
			}

			public String getPrice() {
				return Price;
			}

			public void setPrice(String price) {
				Price = price;
			}
		}
	}
}
