/*
 * Implements RestErrorConverter.ErrorHandler using an index fixed at construction, so one class
 * can stand in for each of the converter's static error handlers. handle passes the converter and
 * the response to the static method chosen by that index.
 */
package com.mivilin.rescuesdk.internal.session.init.rest;

/**
 * Forwards an error response to the converter's handler selected by {@code index}.
 */
public final class ErrorDispatcher
  implements RestErrorConverter.ErrorHandler {
  public final int index;
  public final RestErrorConverter converter;

  public ErrorDispatcher(RestErrorConverter converter, int index) {
    this.index = index;
    this.converter = converter;
  }

  @Override
  public final void handle(RestInitSessionErrorResponse response) {
    // Indexes 0 to 13 call the handler with the same number. Any other value, whether negative or
    // 14 and above, falls to handleError14, so an index of 20 calls handleError14.
    switch (index) {
      case 0: RestErrorConverter.handleError0(converter, response); break;
      case 1: RestErrorConverter.handleError1(converter, response); break;
      case 2: RestErrorConverter.handleError2(converter, response); break;
      case 3: RestErrorConverter.handleError3(converter, response); break;
      case 4: RestErrorConverter.handleError4(converter, response); break;
      case 5: RestErrorConverter.handleError5(converter, response); break;
      case 6: RestErrorConverter.handleError6(converter, response); break;
      case 7: RestErrorConverter.handleError7(converter, response); break;
      case 8: RestErrorConverter.handleError8(converter, response); break;
      case 9: RestErrorConverter.handleError9(converter, response); break;
      case 10: RestErrorConverter.handleError10(converter, response); break;
      case 11: RestErrorConverter.handleError11(converter, response); break;
      case 12: RestErrorConverter.handleError12(converter, response); break;
      case 13: RestErrorConverter.handleError13(converter, response); break;
      default: RestErrorConverter.handleError14(converter, response);
    }
  }
}
