/*
 * Error categories, each tied to an integer; several reuse HTTP status numbers.
 */
package com.alnovex.initv2.model

enum class EmkitErrorCode(val typeCode : Int) {

    LOYALTY_USER_NOT_SIGNEDIN(1000),
    PARSE_ERROR(2000),
    DATA_NOT_AVAILABLE(2001),
    SERVER_ERROR(3000),
    NOT_SUPPORTED(4000),
    Unauthorized(401),
    Forbidden(403),
    No_Network(503),
    No_Content(204),
    Bad_Gateway(502);
}
