/*
 * Maps the nested answer of a benefits transfer: the target card's owner email and start date sit
 * two levels down, and the amount is a primitive double, so it is 0.0 until set.
 */
package com.alnovex.venuewallet.model;

import java.io.Serializable;

/** Answer of a benefits transfer: {targetSv:{appUser:{email}, startDate}, transactionAmount}. */
public class EcommerceTransferBenefitsResponse implements Serializable {
    private TargetSv targetSv;
    private double transactionAmount;

    public TargetSv getTargetSv() {
        return targetSv;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * The nested types have only getters; the chain getTargetSv().getAppUser().getEmail() meets
     * null at any level that was not filled.
     */
    public static class TargetSv implements Serializable {
        private AppUser appUser;
        private String startDate;

        public AppUser getAppUser() {
            return appUser;
        }

        public String getStartDate() {
            return startDate;
        }
    }

    public static class AppUser implements Serializable {
        private String email;

        public String getEmail() {
            return email;
        }
    }
}
