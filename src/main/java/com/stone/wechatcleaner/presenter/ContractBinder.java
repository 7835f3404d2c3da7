/*
 * Implements the empty Listener interface and keeps the Callback handed to its constructor in a
 * private field.
 */
package com.stone.wechatcleaner.presenter;

import com.stone.wechatcleaner.contract.BaseContract;

public class ContractBinder implements BaseContract.Listener {

    private final BaseContract.Callback contract;

    public ContractBinder(BaseContract.Callback contract) {
        this.contract = contract;
    }

}
