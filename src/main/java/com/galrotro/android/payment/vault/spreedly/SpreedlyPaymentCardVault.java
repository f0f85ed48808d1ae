/*
 * Adds, edits and recaches payment methods by calling a Spreedly client, and turns each reply into
 * a result or a PaymentVaultException. Each call follows the same path: build the Spreedly
 * request, call the client, and wrap anything it throws in PaymentVaultException. Then the
 * transaction is read, and a result is returned only when it reports success and carries a payment
 * method. The card operations map the reply to the app's PaymentMethod through
 * convertToPaymentMethod. The bank-account add returns Spreedly's own payment method as it is.
 * Removal is not supported.
 */
package com.galrotro.android.payment.vault.spreedly;

import com.galrotro.android.payment.model.Card;
import com.galrotro.android.payment.utilities.CardConversionUtils;
import com.galrotro.android.payment.vault.PaymentCardVault;
import com.galrotro.android.payment.vault.PaymentVaultException;
import com.galrotro.api.model.checkout.PaymentMethod;
import com.galrotro.api.model.checkout.PaymentMethodCardType;
import com.galrotro.spreedly.Spreedly;
import com.galrotro.spreedly.model.SpreedlyBankAccount;
import com.galrotro.spreedly.model.SpreedlyCardType;
import com.galrotro.spreedly.model.SpreedlyCreditCard;
import com.galrotro.spreedly.model.SpreedlyPaymentMethod;
import com.galrotro.spreedly.model.SpreedlyTransactionResponse;
import com.galrotro.spreedly.model.SpreedlyTransactionResponseTransaction;

import javax.inject.Inject;

/**
 * Implementation detail of a {@link PaymentCardVault} that communicates with Spreedly
 * to create/edit payment methods.
 */
public class SpreedlyPaymentCardVault implements PaymentCardVault {

    /**
     * Spreedly client used by every operation; it is set once in the constructor and never
     * replaced.
     */
    private final Spreedly mSpreedly;

    @Inject
    public SpreedlyPaymentCardVault(Spreedly api) {
        this.mSpreedly = api;
    }

    @Override
    public PaymentMethod add(Card card, Object metadata) throws PaymentVaultException {
        SpreedlyCreditCard spreedlyCard = CardConversionUtils.toSpreedlyCard(card);
        // The caller's metadata rides along on the card request itself, so it is set before create
        // is called.
        spreedlyCard.setData(metadata);
        SpreedlyTransactionResponse response;
        // Catching Throwable means even Errors from the client reach the caller as
        // PaymentVaultException, keeping the declared exception type the only one to handle here.
        try {
            response = mSpreedly.create(spreedlyCard);
        } catch (Throwable t) {
            throw new PaymentVaultException(t);
        }
        final SpreedlyPaymentMethod paymentMethod = response.getTransaction().getPaymentMethod();
        // Both conditions are needed: a succeeded flag with no payment method is still treated as
        // a failure, and the full response goes into the exception so the caller can inspect it.
        if (response.getTransaction().getSucceeded() && paymentMethod != null) {
            return convertToPaymentMethod(paymentMethod);
        } else {
            throw new PaymentVaultException(response);
        }
    }

    @Override
    public SpreedlyPaymentMethod add(SpreedlyBankAccount bankAccount, GalroTroSpreedlyBankAccountMetadata metadata) throws Exception {
        SpreedlyTransactionResponse response;
        try {
            response = mSpreedly.create(bankAccount, metadata);
        } catch (Throwable t) {
            throw new PaymentVaultException(t);
        }

        if (response == null) {
            // The cast picks the Throwable constructor, so a null response yields an exception
            // with no cause and no response attached.
            throw new PaymentVaultException((Throwable) null);
        }

        final SpreedlyTransactionResponseTransaction transaction = response.getTransaction();
        if (transaction == null) {
            throw new PaymentVaultException(response);
        }

        final SpreedlyPaymentMethod paymentMethod = transaction.getPaymentMethod();
        if (transaction.getSucceeded() && paymentMethod != null) {
            return paymentMethod;
        } else {
            throw new PaymentVaultException(response);
        }
    }

    @Override
    public PaymentMethod edit(String token, Card newValue) throws PaymentVaultException {
        // The update request carries only the vault token plus name, address and expiry taken from
        // the card; no card number is set on it.
        SpreedlyPaymentMethod payMethod = new SpreedlyPaymentMethod();
        payMethod.setToken(token);
        payMethod.setFirstName(newValue.firstName);
        payMethod.setLastName(newValue.lastName);
        payMethod.setAddress1(newValue.address1);
        payMethod.setAddress2(newValue.address2);
        payMethod.setCity(newValue.city);
        payMethod.setState(newValue.state);
        payMethod.setCountry(newValue.country);
        payMethod.setZip(newValue.postalCode);
        // A null expiry month or year stays null instead of being converted, so those fields are
        // sent empty.
        payMethod.setMonth(newValue.expirationMonth != null ? Integer.valueOf(newValue.expirationMonth) : null);
        payMethod.setYear(newValue.expirationYear != null ? Integer.valueOf(newValue.expirationYear) : null);

        SpreedlyTransactionResponse response;
        try {
            response = mSpreedly.update(payMethod);
        } catch (Throwable throwable) {
            throw new PaymentVaultException(throwable);
        }
        final SpreedlyPaymentMethod paymentMethod = response.getTransaction().getPaymentMethod();
        if (response.getTransaction().getSucceeded() && paymentMethod != null) {
            return convertToPaymentMethod(paymentMethod);
        } else {
            throw new PaymentVaultException(response);
        }
    }

    @Override
    public void remove(final String token) {
        // Every call throws, so callers must not rely on this vault to delete payment methods.
        throw new UnsupportedOperationException();
    }

    @Override
    public PaymentMethod recache(String paymentMethodToken, String verificationValue) throws PaymentVaultException {
        SpreedlyTransactionResponse response;
        try {
            response = mSpreedly.recache(paymentMethodToken, verificationValue);
        } catch (Throwable throwable) {
            throw new PaymentVaultException(throwable);
        }
        final SpreedlyPaymentMethod paymentMethod = response.getTransaction().getPaymentMethod();
        if (response.getTransaction().getSucceeded() && paymentMethod != null) {
            return convertToPaymentMethod(paymentMethod);
        } else {
            throw new PaymentVaultException(response);
        }
    }

    /**
     * Copies the Spreedly fields one by one into a new PaymentMethod; zip becomes postalCode and
     * the card type is mapped separately.
     */
    private PaymentMethod convertToPaymentMethod(SpreedlyPaymentMethod spreedlyPaymentMethod) {
        PaymentMethod paymentMethod = new PaymentMethod();
        paymentMethod.address1 = spreedlyPaymentMethod.getAddress1();
        paymentMethod.address2 = spreedlyPaymentMethod.getAddress2();
        paymentMethod.firstName = spreedlyPaymentMethod.getFirstName();
        paymentMethod.lastName = spreedlyPaymentMethod.getLastName();
        paymentMethod.setLastFourDigits(spreedlyPaymentMethod.getLastFourDigits());
        paymentMethod.expirationMonth = spreedlyPaymentMethod.getMonth();
        paymentMethod.expirationYear = spreedlyPaymentMethod.getYear();
        paymentMethod.setToken(spreedlyPaymentMethod.getToken());
        paymentMethod.city = spreedlyPaymentMethod.getCity();
        paymentMethod.state = spreedlyPaymentMethod.getState();
        paymentMethod.country = spreedlyPaymentMethod.getCountry();
        paymentMethod.setPostalCode(spreedlyPaymentMethod.getZip());
        paymentMethod.cardType = getPaymentMethodCardTypeFromSpreedlyCardType(spreedlyPaymentMethod.getCardType());
        return paymentMethod;
    }

    private PaymentMethodCardType getPaymentMethodCardTypeFromSpreedlyCardType(SpreedlyCardType spreedlyCardType) {
        // Only VISA, MASTERCARD, AMEX and DISCOVER are mapped (AMEX becomes AMERICAN_EXPRESS); any
        // other value yields a null cardType.
        switch (spreedlyCardType) {
            case VISA:
                return PaymentMethodCardType.VISA;
            case MASTERCARD:
                return PaymentMethodCardType.MASTERCARD;
            case AMEX:
                return PaymentMethodCardType.AMERICAN_EXPRESS;
            case DISCOVER:
                return PaymentMethodCardType.DISCOVER;
            default:
                return null;
        }
    }
}
