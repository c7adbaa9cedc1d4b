/*
 * Background thread that waits three seconds and then sends 126320929 to WorkmateFragment's
 * handler; WorkmateHandler hides mHintimg on that code.
 */
package cn.obterel.scard.fragment;

class WorkmateDelayThread extends Thread
{
    final WorkmateFragment fragment;

    WorkmateDelayThread(WorkmateFragment workmatefragment)
    {
        super();
        fragment = workmatefragment;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(3000L);
            fragment.handler.sendEmptyMessage(126320929);
        }
        catch(InterruptedException interruptedexception)
        {
            // An interrupt during the wait ends the thread without sending the message.
            interruptedexception.printStackTrace();
        }
    }
}
