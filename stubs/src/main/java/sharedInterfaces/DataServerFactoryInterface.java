/*
 * Stand-in for the data viewer's shared interface: the viewer is not to be had, so this holds
 * only what the plug-in and the example host call.
 */
package sharedInterfaces;

public interface DataServerFactoryInterface
{
    DataServerFacadeInterface createDataServer(String[] argList);
}
