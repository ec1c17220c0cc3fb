/*
 * Part of the service stand-in (see WebServiceStub): bookings (a check-up at a hospital, or a
 * member item bought as a 会员服务 bill), the member items (table "bookItems") and the hospitals.
 * Bookings live in table "books", newest last.
 */
package webstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class BookMethods {

	/** The reply keys of one booking, as WebServiceBookSearch reads them. */
	private static final String[] BOOK_KEYS = { "Status", "AddTime", "Price", "ItemName", "OrderNo", "PayStatus",
			"Payway", "Name", "Date", "Tel", "Hospital", "Content", "FinishMark" };
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	static void register(WebServiceStub stub) {
		stub.add("BookAdd", p -> {
			UserMethods.user(stub, p);
			String itemId = p.getOrDefault("ItemId", "").trim();
			JsonObject item = null;
			if (!itemId.isEmpty() && !"0".equals(itemId)) {
				item = stub.find("bookItems", "Id", itemId);
				if (item == null) {
					throw new WebServiceStub.Refusal("预约项目不存在");
				}
			} else {
				WebServiceStub.required(p, "Hospital", "医院");
				WebServiceStub.required(p, "Content", "病症描述");
			}
			WebServiceStub.required(p, "Date", "预约时间");
			WebServiceStub.parseTime(p.get("Date"));
			WebServiceStub.required(p, "Name", "姓名");
			String tel = WebServiceStub.required(p, "Tel", "联系电话");
			String tel2 = p.getOrDefault("Tel2", "").trim();
			if (!MOBILE.matcher(tel).matches() || !tel2.isEmpty() && !MOBILE.matcher(tel2).matches()) {
				throw new WebServiceStub.Refusal("电话号码格式错误");
			}
			long id = stub.nextId("books", "Id");
			JsonObject book = new JsonObject();
			book.addProperty("Id", id);
			book.addProperty("UserId", p.get("UserId").trim());
			book.addProperty("OrderNo", WebServiceStub.orderNo(id));
			book.addProperty("Category", item == null ? "预约体检" : "会员服务");
			book.addProperty("ItemId", item == null ? "0" : itemId);
			book.addProperty("ItemName", item == null ? "" : WebServiceStub.str(item, "Name"));
			book.addProperty("Price", item == null ? "" : WebServiceStub.str(item, "Price"));
			for (String key : new String[] { "Payway", "Hospital", "Date", "Content", "Name", "Tel", "Tel2" }) {
				book.addProperty(key, p.getOrDefault(key, "").trim());
			}
			book.addProperty("Status", "未处理");
			book.addProperty("PayStatus", "未支付");
			book.addProperty("FinishMark", "");
			book.addProperty("AddTime", WebServiceStub.now());
			stub.table("books").add(book);
			JsonObject data = new JsonObject();
			data.addProperty("orderNo", WebServiceStub.str(book, "OrderNo"));
			return data;
		});
		stub.add("BookSearch", p -> {
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject book : stub.rows("books")) {
				if (WebServiceStub.matches(book, p, "UserId") && WebServiceStub.matches(book, p, "OrderNo")
						&& WebServiceStub.matches(book, p, "Category")
						&& WebServiceStub.inWindow(WebServiceStub.str(book, "AddTime"), p.get("StartTime"), p.get("EndTime"))) {
					JsonObject shown = new JsonObject();
					for (String key : BOOK_KEYS) {
						shown.add(key, book.get(key));
					}
					found.add(shown);
				}
			}
			WebServiceStub.newestFirst(found, "AddTime");
			return WebServiceStub.page(found, p.get("PageIndex"), p.get("PageSize"), 10);
		});
		stub.add("BookItemSearch", p -> {
			List<JsonObject> found = new ArrayList<>();
			String name = p.getOrDefault("Name", "");
			for (JsonObject item : stub.rows("bookItems")) {
				if (WebServiceStub.matches(item, p, "Category") && WebServiceStub.str(item, "Name").contains(name)) {
					found.add(item);
				}
			}
			return WebServiceStub.page(found, p.get("PageIndex"), p.get("PageSize"), 20);
		});
		stub.add("HospitalSearch", p -> {
			JsonArray found = new JsonArray();
			for (JsonObject hospital : stub.rows("hospitals")) {
				if (WebServiceStub.matches(hospital, p, "City")) {
					found.add(hospital);
				}
			}
			return found;
		});
	}
}
