/*
 * Part of the service stand-in (see WebServiceStub): its account methods.
 */
package webstub;

final class AccountMethods {

	static void register(WebServiceStub stub) {
	}
}
