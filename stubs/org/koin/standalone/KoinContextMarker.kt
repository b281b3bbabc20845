// Stand-in for Koin 1.0's context type marker (the app's q/b/f/c_2.kt): what
// StandAloneContext.getKoin() is typed as; the one implementation is org.koin.core.KoinContext.
package org.koin.standalone

interface KoinContextMarker
