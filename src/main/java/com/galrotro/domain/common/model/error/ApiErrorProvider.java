/*
 * Exposes an error body's list of errors so callers can read them without knowing the body's
 * class.
 */
package com.galrotro.domain.common.model.error;

import java.util.List;

/** An error body that carries a list of API errors. */
public interface ApiErrorProvider<A> {

    List<A> getErrors();
}
