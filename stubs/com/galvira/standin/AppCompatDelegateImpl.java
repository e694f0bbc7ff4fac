// Stand-in for appcompat's package-private AppCompatDelegateImpl, whose onBackPressed() the default
// case of Toolbar$Api33Impl$$ExternalSyntheticLambda0 calls (appcompat itself uses the real one).
package com.galvira.standin;

public interface AppCompatDelegateImpl {
    boolean onBackPressed();
}
