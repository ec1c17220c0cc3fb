/*
 * Part of the service stand-in (see WebServiceStub): its book methods.
 */
package webstub;

final class BookMethods {

	static void register(WebServiceStub stub) {
	}
}
