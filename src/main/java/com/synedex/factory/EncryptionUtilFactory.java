/*
 * A lazily created singleton factory whose four create methods all return the same EncryUtil
 * instance.
 */
package com.synedex.factory;

import com.synedex.encryption.EncryUtil;

/**
 * 提供各应用的加密工具
 */
public class EncryptionUtilFactory implements IEncryptionUtilFactory {
    private static EncryptionUtilFactory instance;
    private final EncryUtil encryUtil = new EncryUtil();

    private EncryptionUtilFactory() {
    }

    /**
     * @param isDefault 各应用共用同一个加密工具
     */
    public static IEncryptionUtilFactory getDefault(boolean isDefault) {
        if (instance == null) {
            synchronized (EncryptionUtilFactory.class) {
                // Checked again inside the lock so that concurrent first calls still create only
                // one factory.
                if (instance == null) {
                    instance = new EncryptionUtilFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public EncryUtil createEpark() {
        // Each product gets this same object, so anything it holds is shared across them.
        return encryUtil;
    }

    @Override
    public EncryUtil creatParkFee() {
        return encryUtil;
    }

    @Override
    public EncryUtil createRoadPark() {
        return encryUtil;
    }

    @Override
    public EncryUtil createRoadPda() {
        return encryUtil;
    }
}
