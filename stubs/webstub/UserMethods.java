/*
 * Part of the service stand-in (see WebServiceStub): members, their passwords and details, and
 * the app version that UpdateManager checks.
 */
package webstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserMethods {

	static void register(WebServiceStub stub) {
		stub.add("UserAdd", p -> {
			String name = WebServiceStub.required(p, "UserName", "用户名");
			String password = WebServiceStub.required(p, "Password", "密码");
			if (stub.find("users", "UserName", name) != null) {
				throw new WebServiceStub.Refusal("用户名已存在");
			}
			JsonObject user = new JsonObject();
			user.addProperty("UserId", stub.nextId("users", "UserId"));
			user.addProperty("UserName", name);
			user.addProperty("Password", password);
			user.addProperty("Category", p.getOrDefault("Category", ""));
			for (String key : new String[] { "Mail", "Tel", "NickName", "Company", "Address", "Birthday" }) {
				user.addProperty(key, p.getOrDefault(key, ""));
			}
			user.addProperty("SaveTime", WebServiceStub.now());
			stub.table("users").add(user);
			return idOf(user);
		});
		stub.add("UserLogin", p -> {
			JsonObject user = stub.find("users", "UserName", p.getOrDefault("UserName", ""));
			if (user == null || !WebServiceStub.str(user, "Password").equals(p.get("Password"))) {
				throw new WebServiceStub.Refusal("用户名或密码错误");
			}
			return idOf(user);
		});
		stub.add("UserSearch", p -> {
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject user : stub.rows("users")) {
				if (WebServiceStub.matches(user, p, "UserId") && WebServiceStub.matches(user, p, "UserName")
						&& WebServiceStub.matches(user, p, "Tel")) {
					JsonObject shown = user.deepCopy();
					shown.remove("Password");
					found.add(shown);
				}
			}
			return WebServiceStub.page(found, p.get("PageIndex"), p.get("PageSize"), 20);
		});
		stub.add("UserInfoUpdate", p -> {
			JsonObject user = user(stub, p);
			for (String key : new String[] { "Tel", "Mail", "NickName", "Company", "Address", "Category", "Birthday" }) {
				String value = p.get("User" + key);
				if (value != null && !value.isEmpty()) {
					user.addProperty(key, value);
				}
			}
			return new JsonObject();
		});
		stub.add("UserPwdUpdate", p -> {
			JsonObject user = user(stub, p);
			String newPwd = WebServiceStub.required(p, "NewPwd", "新密码");
			if (!WebServiceStub.str(user, "Password").equals(p.get("OldPwd"))) {
				throw new WebServiceStub.Refusal("原密码错误");
			}
			user.addProperty("Password", newPwd);
			return new JsonObject();
		});
		stub.add("VersionSearch", p -> {
			if (stub.table("version").size() == 0) {
				throw new WebServiceStub.Refusal("没有版本信息");
			}
			return stub.table("version").get(0);
		});
	}

	/** The user named by the UserId param; refused when there is none. */
	static JsonObject user(WebServiceStub stub, Map<String, String> p) {
		JsonObject user = stub.find("users", "UserId", p.getOrDefault("UserId", ""));
		if (user == null) {
			throw new WebServiceStub.Refusal("用户不存在");
		}
		return user;
	}

	/** The reply naming a user, as UserAdd, UserLogin and QuestionAdd give it. */
	static JsonObject idOf(JsonObject user) {
		JsonObject data = new JsonObject();
		data.addProperty("userId", user.get("UserId").getAsLong());
		data.addProperty("userCategory", WebServiceStub.str(user, "Category"));
		return data;
	}
}
