package util;

/*
 * This class  are used  by threadChanged()  from  class Thread listener
 *
 */
public class ThreadEvent {
       //the generator of this event
 private Runnable obj ;

      /*
       *Constructor of this class
       *@param : Object which generate the event
       */
 public ThreadEvent(Runnable obj) {
  // Listeners check this source with instanceof to tell which task has finished.
  this.obj=obj;
 }
 
 public Runnable getRunnable() {
  return this.obj;
 }

}
