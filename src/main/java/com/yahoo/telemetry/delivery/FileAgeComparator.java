/*
 * Sorts file names oldest first by the numeric timestamp before their ".YI13N" marker.
 */
package com.yahoo.telemetry.delivery;

import java.util.Comparator;

final class FileAgeComparator
  implements Comparator {

	final TransferManager manager;

     FileAgeComparator(TransferManager manager)
     {

             this.manager = manager;

     }

     @Override
     public final int compare(Object first, Object second)
     {
             String firstName = (String)first;
             String secondName = (String)second;
             // Without the marker, indexOf gives -1 and substring throws.
             long firstTime = Long.parseLong(firstName.substring(0, firstName.indexOf(".YI13N")));
             long secondTime = Long.parseLong(secondName.substring(0, secondName.indexOf(".YI13N")));
             // Never returns 0: equal times give -1; 9 vs 5 gives 1.
             return 0L >= firstTime - secondTime ? -1 : 1;

	}
}
