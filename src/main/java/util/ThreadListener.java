package util;

import java.util.EventListener;

/**
 * Classe listener des threads.  les classes Thread
 * Cette interface définit une notification, FinThread, qui  peut être
 * enregistrée pour recevoir des objets ThreadEvent lorsque
 * un Thread est fini.
 *
 *
 */
public interface ThreadListener extends EventListener
{
  /**
   * the event
   *
   */
  void FinThread(ThreadEvent e) ;
}
