/*
 * Part of the service stand-in (see WebServiceStub): its expert methods.
 */
package webstub;

final class ExpertMethods {

	static void register(WebServiceStub stub) {
	}
}
