/*
 * Declares a factory that returns an EncryUtil for each of four separate business areas.
 */
package com.synedex.factory;

import com.synedex.encryption.EncryUtil;

public interface IEncryptionUtilFactory {

    EncryUtil createEpark();

    EncryUtil creatParkFee();

    EncryUtil createRoadPark();

    EncryUtil createRoadPda();

}
