// Stand-in for cardview's package-private CardViewApi21Impl, named only as the return type of
// Screen's library accessor zzaU() (cardview itself uses the real one).
package com.galvira.standin;

public class CardViewApi21Impl {
}
