// Stand-in for the ad SDK's mediation adapter creator.
package adinternal;

public class AdapterCreator {
}
