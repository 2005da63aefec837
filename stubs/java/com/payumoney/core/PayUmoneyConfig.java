// Stand-in for the PayUmoney billing SDK (not served here); it answers unpaid: the SDK configuration singleton.
package com.payumoney.core;

public class PayUmoneyConfig {
    private static final PayUmoneyConfig INSTANCE = new PayUmoneyConfig();

    private PayUmoneyConfig() {
    }

    public static PayUmoneyConfig getInstance() {
        return INSTANCE;
    }
}
