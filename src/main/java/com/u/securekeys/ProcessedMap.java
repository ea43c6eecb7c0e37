/*
 * Supplies a fixed lookup table: each retrieve call builds a new raw HashMap holding five constant
 * string pairs, keyed by 64-character hex strings.
 */
package com.u.securekeys;

import java.util.HashMap;

/**
 * Maps hashed keys to their encrypted values.
 */
final class ProcessedMap {
    /**
     * A new map is built on every call, so changes one caller makes never reach later callers;
     * being a raw type, get returns Object and needs a cast.
     */
    public static final HashMap retrieve() {
        HashMap processedMap = new HashMap();

        processedMap.put("3a2132e846bf537e28a9b3c8982bf43bb700d44665ae79c2fa6cc5c6c9f25d88", "8P9qZCWsX6Wjwp1N1edVt6hqgBWFZy4TZXJVfnxdcWE1WeE2+8ACzzezO6FU3X8y");
        processedMap.put("428b52301142f1f3c40db8f0d9b047408fb16c59028f1e0f0bcd9844cd7c8cbf", "8P9uHLVpZ5Pybo3P1wuEp/li3+fXebvgQDciGCfBNwNeuO8ZavIpA7pOuUIBqT4XGQ6TtZOhW+GVhtT1vpbqxm85Vshj7sfB652xOFQHCvs=");
        processedMap.put("6cb7876aba0312b2b5c37b6c677361fa6df5ca8aa6f5b668e45ccf090d438219", "8P9uHWBvE0Cero3A6siDd/fn0+pImmldNEfsGLoUTsIgrE4NqxRqR9kOhNQJsJ5Aj1eClIrk/qA/Sdx26IL1Cxc1s0M1kmKgrELzxVaLhmI=");
        processedMap.put("e3f6549446ce4357b984f262e2a0eea5debdcb2abd32dd58fb373c09ddd1ac56", "8P9qZCWsX6Wjwp1N1edVt6hqgBWFZy4TZXJVfnxdcWE1WeE2+8ACzzezO6FU3X8y");
        processedMap.put("40bb2515a077a76ea8079ca801c1ea8dbd1308a0880c1c7c04163efad18d2eb8", "8P9uGIGpO5Odbs4X3jmXm/cg4+qWgmtwQVemGPrFFeMSkHtGoKlWADQJxpAHvh07tmVkjk9fCZAeNS3vlRIjCj==");

        return processedMap;
    }
}
