// Stand-in for the Acp library's AcpOptions, written for this project: the permissions to ask for.
package com.mylhyl.acp;

public class AcpOptions {
    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        mPermissions = builder.mPermissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
