/*
 * Part of the service stand-in (see WebServiceStub): its account methods (a member's account
 * records: AccountAdd, AccountSearch) and the feedback the help screen sends (FeedBackAdd).
 */
package webstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AccountMethods {

	static void register(WebServiceStub stub) {
		stub.add("AccountAdd", p -> {
			JsonObject user = UserMethods.user(stub, p);
			String price = WebServiceStub.required(p, "Price", "金额");
			try {
				Double.parseDouble(price);
			} catch (NumberFormatException e) {
				throw new WebServiceStub.Refusal("金额不是数字：" + price);
			}
			long id = stub.nextId("accounts", "AccountId");
			JsonObject account = new JsonObject();
			account.addProperty("AccountId", id);
			account.addProperty("OrderNo", WebServiceStub.orderNo(id));
			account.addProperty("UserId", WebServiceStub.str(user, "UserId"));
			account.addProperty("Price", price);
			account.addProperty("Category", p.getOrDefault("Category", ""));
			account.addProperty("AddTime", WebServiceStub.now());
			stub.table("accounts").add(account);
			JsonObject data = new JsonObject();
			data.addProperty("orderNo", WebServiceStub.str(account, "OrderNo"));
			return data;
		});
		stub.add("AccountSearch", p -> {
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject account : stub.rows("accounts")) {
				if (WebServiceStub.str(account, "UserId").equals(p.getOrDefault("UserId", ""))
						&& WebServiceStub.matches(account, p, "Category")
						&& WebServiceStub.inWindow(WebServiceStub.str(account, "AddTime"), p.get("StartTime"), p.get("EndTime"))) {
					found.add(account);
				}
			}
			WebServiceStub.newestFirst(found, "AddTime");
			return WebServiceStub.page(found, p.get("PageIndex"), p.get("PageSize"), 10);
		});
		stub.add("FeedBackAdd", p -> {
			String content = p.getOrDefault("Content", "").trim();
			String tel = p.getOrDefault("Tel", "").trim();
			if (content.isEmpty() && tel.isEmpty()) {
				throw new WebServiceStub.Refusal("意见和联系方式不能都为空");
			}
			JsonObject feedback = new JsonObject();
			feedback.addProperty("FeedBackId", stub.nextId("feedbacks", "FeedBackId"));
			feedback.addProperty("Content", content);
			feedback.addProperty("Tel", tel);
			feedback.addProperty("AddTime", WebServiceStub.now());
			stub.table("feedbacks").add(feedback);
			return new JsonObject();
		});
	}
}
