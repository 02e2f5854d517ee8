/*
 * Supplies the text-file data server: each call ignores its arguments and builds a new, unopened
 * server.
 */
package solteDor;

import sharedInterfaces.DataServerFacadeInterface;
import sharedInterfaces.DataServerFactoryInterface;

public class TextDataServerFactory implements DataServerFactoryInterface
{
    public DataServerFacadeInterface createDataServer(String[] argList)
    {
        return new TextDataServer();
    }
}
