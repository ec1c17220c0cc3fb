/*
 * Part of the service stand-in (see WebServiceStub): its notice methods.
 */
package webstub;

final class NoticeMethods {

	static void register(WebServiceStub stub) {
	}
}
