/*
 * Looks up hospitals for one city through the "HospitalSearch" operation and parses the reply into
 * a WebBeanHospitalSearch holding a list of city and hospital-name pairs. GetResult sends City and
 * Sign as named parameters, takes the raw text from the inherited GetData and lets Gson map each
 * array element to a data object.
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
 * @Description: 本地医院查询
 *
 */
public class WebServiceHospitalSearch extends WebServiceBase {
	public WebBeanHospitalSearch GetResult(String City, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();

		params.add(new WebParam("City", City));
		params.add(new WebParam("Sign", Sign));

		String result = GetData("HospitalSearch", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanHospitalSearch>() {
		}.getType());
	}

	public class WebBeanHospitalSearch extends WebBeanBase {

		/**
		 * Null when the reply lacks "data". The field names City and HospitalName must match the
		 * reply's keys exactly, capitals included.
		 */
		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		public class data {
			private String City;
			private String HospitalName;

			public String getCity() {
				return City;
			}

			public void setCity(String city) {
				City = city;
			}

			public String getHospitalName() {
				return HospitalName;
			}

			public void setHospitalName(String hospitalName) {
				HospitalName = hospitalName;
			}

		}
	}
}
