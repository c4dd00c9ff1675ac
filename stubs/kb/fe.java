// Stand-in for the ad SDK's mediation adapter creator under its shrunk name (see adinternal.AdapterCreator).
package kb;

import adinternal.AdapterCreator;

public class fe extends AdapterCreator {
}
