package com.yahoo.telemetry.delivery;

import java.util.Comparator;

/**
 * Orders file names of the form "<millis>.YI13N" oldest first, so 100.YI13N comes before
 * 200.YI13N.
 */
final class FileAgeComparator
  implements Comparator {

	final TransferManager manager;

     FileAgeComparator(TransferManager transfermanager)
     {

             manager = transfermanager;

     }

     @Override
     public final int compare(Object obj, Object obj1)
     {
             String s = (String)obj;
             String s1 = (String)obj1;
             long l = Long.parseLong(s.substring(0, s.indexOf(".YI13N")));
             long l1 = Long.parseLong(s1.substring(0, s1.indexOf(".YI13N")));
             return 0L >= l - l1 ? -1 : 1;

	}
}
