/*
 * Fetches account records page by page from the remote AccountSearch operation. GetResult packs
 * its seven arguments into named string parameters, GetData returns the reply as a JSON string,
 * and Gson maps that string onto WebBeanAccountSearch, whose data list holds one record per entry
 * with a price and an add time.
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
 * @Description: 账户记录查询
 *
 */
public class WebServiceAccountSearch extends WebServiceBase {

	/**
	 * Every argument goes out as a string exactly as given, so paging values such as "1" are not
	 * checked here. Gson returns null when handed a null reply string, so callers must test the
	 * bean before reading it.
	 */
	public WebBeanAccountSearch GetResult(String UserId, String Category, String StartTime, String EndTime, String PageIndex, String PageSize, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("StartTime", StartTime));
		params.add(new WebParam("EndTime", EndTime));
		params.add(new WebParam("PageIndex", PageIndex));
		params.add(new WebParam("PageSize", PageSize));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("AccountSearch", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanAccountSearch>() {
		}.getType());
	}

	public class WebBeanAccountSearch extends WebBeanBase {

		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		public class data {

			private String Price;
			private String AddTime;

			public String getPrice() {
				return Price;
			}

			public void setPrice(String price) {
				Price = price;
			}

			public String getAddTime() {
				return AddTime;
			}

			public void setAddTime(String addTime) {
				AddTime = addTime;
			}
		}
	}
}
