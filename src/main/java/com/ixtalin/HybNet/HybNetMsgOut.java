/*
 * Builds outgoing HybNet messages for UI actions and passes each one to ProcessMessage, which
 * hands it unchanged to the HybNet base class along with a flush flag. Each public method packs
 * its arguments into one message object, often with a fixed command, selector or edit code. A few
 * methods send two or more messages in a fixed order: a locate point before a transport command, a
 * record-track change before a record strobe, a shuttle command before its velocity, or a
 * file-name message before a background disk command. Track bitmaps are sized by NumTracksByType
 * and filled bit by bit before sending. The class declares no fields of its own, so calls share
 * only whatever state the base class holds.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

/**
* A class that implements a UI-specific class of HybNet message sender
**/
public class HybNetMsgOut extends HybNet implements HybNetMsgReceiver
{
    /***********************************************************************************
    * Constructors
    **/
    public HybNetMsgOut (HybNetMsgReceiver a_ParentReceiver) { super (a_ParentReceiver); }
    /**
     * Each constructor passes its arguments straight to the matching HybNet constructor and does
     * nothing else.
     */
    public HybNetMsgOut (HybNetMsgReceiver a_ParentReceiver, int a_InstanceID) { super (a_ParentReceiver, a_InstanceID); }
    /**
     * Four-argument form that forwards device number, pid and unit type to the base class along
     * with the parent receiver.
     */
    public HybNetMsgOut (
            HybNetMsgReceiver a_ParentReceiver,
            int a_DeviceNumber,
            int a_Pid,
            int a_UnitType
    )
    { super(a_ParentReceiver, a_DeviceNumber, a_Pid, a_UnitType); }

    /***********************************************************************************
    * Method ProcessMessage()
    **/
    @Override
    public void ProcessMessage (HybNetMsg a_Msg, boolean a_Flush)
    {
        // Every sending method in this class routes through here, so a subclass that overrides
        // ProcessMessage sees each outgoing message. The flush flag is forwarded exactly as given.
        super.ProcessMessage(a_Msg, a_Flush);
    }

    // ======================================================================================

    /***********************************************************************************
    * Method NumTracksByType()
    **/
    int NumTracksByType (int a_TrackType)
    {
        // Maps a track-type code to a track count: 1 gives 16, 3 gives 24, and every other value,
        // including 0, 2 and negatives, keeps this default of 8. The count bounds the bit loops in
        // the bitmap setters, so any bitmap bits beyond it are ignored.
        int l_NumTracks = 8;
        if (a_TrackType == 1)
        {
            l_NumTracks = 16;
        }
        else if (a_TrackType == 3)
        {
            l_NumTracks = 24;
        }
        return l_NumTracks;
    }

    // ======================================================================================

    /***********************************************************************************
    * Method SetMessageBitmap()
    **/
    private void SetMessageBitmap (HybProtTrackBitmapMsg a_Msg, long a_Bitmap, int a_NumTracks)
    {
        // Walks bit positions 0 to a_NumTracks-1 of a_Bitmap. With 16 tracks and a bitmap of 0x5,
        // tracks 0 and 2 are marked active, and bits 16 and above are never read.
        for (int l_Trk = 0; l_Trk < a_NumTracks; l_Trk++)
        {
            // The 1L literal keeps the shift in 64-bit arithmetic; an int shift would wrap once
            // past bit 31. Java masks long shift distances to six bits, so a count above 64 would
            // wrap as well, but NumTracksByType never returns more than 24.
            long l_TrackBit = 1L << l_Trk;
            if ((l_TrackBit & a_Bitmap) != 0)
            {
                // Clear bits are left alone, so a track whose bit is zero keeps whatever state the
                // message was constructed with.
                a_Msg.SetTrackActive(l_Trk);
            }
        }
    }

    // ======================================================================================
    // Registrations.
    // ======================================================================================

    /***********************************************************************************
    * Method RequestEDLUpdates()
    **/
    public void RequestEDLUpdates (int a_Level)
    {
        // Passes -1, which as a long has all 64 bits set, as the track mask.
        RequestEDLUpdates(a_Level, - 1);
    }
    public void RequestEDLUpdates (int a_Level, long a_Trks)
    {
        // The third argument true asks for updates to start. StopEDLUpdates builds the same
        // message type with false.
        HybNetRequestEdlMsg l_Msg = new HybNetRequestEdlMsg(a_Level, a_Trks, true);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method StopEDLUpdates()
    **/
    public void StopEDLUpdates (int a_Level)
    {
        // The int literal -1 widens to a long with every bit set, which mirrors the mask used by
        // the one-argument RequestEDLUpdates.
        StopEDLUpdates(a_Level, -1);
    }
    public void StopEDLUpdates (int a_Level, long a_Trks)
    {
        // Same message type as RequestEDLUpdates, but with false in the third argument.
        HybNetRequestEdlMsg l_Msg = new HybNetRequestEdlMsg(a_Level, a_Trks, false);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method RequestTrkQryInfoUpdates()
    **/
    public void RequestTrkQryInfoUpdates (int a_Pid)
    {
        // true starts track-query updates for this pid. StopTrkQryInfoUpdates sends the same
        // message type with false.
        HybNetRequestTrkQryInfoMsg l_Msg = new HybNetRequestTrkQryInfoMsg(a_Pid, true);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method StopTrkQryInfoUpdates()
    **/
    public void StopTrkQryInfoUpdates (int a_Pid)
    {
        // Mirror of RequestTrkQryInfoUpdates, with false in the second argument.
        HybNetRequestTrkQryInfoMsg l_Msg = new HybNetRequestTrkQryInfoMsg(a_Pid, false);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method RegisterStatusUpdates()
    **/
    public void RegisterStatusUpdates (int a_Pid, int a_MsgId)
    {
        // Uses the three-argument request message with true to register. The quiet variants below
        // add a fourth argument set to true.
        HybProtRequestMsg l_Msg = new HybProtRequestMsg(a_Pid, a_MsgId, true);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method RegisterStatusUpdatesQuiet()
    **/
    public void RegisterStatusUpdatesQuiet (int a_Pid, int a_MsgId)
    {
        // Same registration as RegisterStatusUpdates, plus the fourth true argument. It always
        // sends with flush true.
        HybProtRequestMsg l_Msg = new HybProtRequestMsg(a_Pid, a_MsgId, true, true);
        ProcessMessage(l_Msg, true);
    }
    /**
     * Builds the same message as the two-argument overload; only the flush flag comes from the
     * caller.
     */
    public void RegisterStatusUpdatesQuiet (int a_Pid, int a_MsgId, boolean a_Flush)
    {
        HybProtRequestMsg l_Msg = new HybProtRequestMsg(a_Pid, a_MsgId, true, true);
        ProcessMessage(l_Msg, a_Flush);
    }

    /***********************************************************************************
    * Method UnRegisterStatusUpdates()
    **/
    public void UnRegisterStatusUpdates (int a_Pid, int a_MsgId)
    {
        // false in the third argument turns the registration off. It uses the three-argument
        // constructor, like RegisterStatusUpdates.
        HybProtRequestMsg l_Msg = new HybProtRequestMsg(a_Pid, a_MsgId, false);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method RegisterForEditStatus()
    **/
    public void RegisterForEditStatus (int a_Pid)
    {
        // Fixes the message id at 70 and goes through the two-argument quiet registration, so the
        // message is always flushed.
        RegisterStatusUpdatesQuiet(a_Pid, 70);
    }

    // ======================================================================================
    // Transport Commands.
    // ======================================================================================

    /***********************************************************************************
    * Method Stop()
    **/
    public void Stop (int a_Pid)
    {
        // Sends transport code 0. The transport methods below build this same message type and
        // differ mainly in the code they pass.
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, 0);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method Play()
    **/
    public void Play (int a_Pid) { Play(a_Pid, false); }
    public void Play (int a_Pid, boolean a_FlushToBoard)
    {
        // The one-argument overload passes false, so a plain Play sends code 1, and code 10 is
        // used only when a_FlushToBoard is true. In both cases the message is sent with flush
        // true.
        int l_Cmd = a_FlushToBoard ? 10 : 1;
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, l_Cmd);
        ProcessMessage(l_Msg, true);
    }

    public void ReversePlay (int a_Pid) { ReversePlay(a_Pid, false); }
    public void ReversePlay (int a_Pid, boolean a_FlushToBoard)
    {
        // Code 2 by default, or 13 when a_FlushToBoard is set.
        int l_Cmd = a_FlushToBoard ? 13 : 2;
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, l_Cmd);
        ProcessMessage(l_Msg, true);
    }

    public void FastForward (int a_Pid)
    {
        // Fixed code 3, with no flush-to-board overload.
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, 3);
        ProcessMessage(l_Msg, true);
    }

    public void Rewind (int a_Pid)
    {
        // Fixed code 4, with no flush-to-board overload.
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, 4);
        ProcessMessage(l_Msg, true);
    }

    public void Rehearse (int a_Pid) { Rehearse(a_Pid, false); }
    public void Rehearse (int a_Pid, boolean a_FlushToBoard)
    {
        // Default code 17, or 12 when a_FlushToBoard is set.
        int l_Cmd = a_FlushToBoard ? 12 : 17;
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, l_Cmd);
        ProcessMessage(l_Msg, true);
    }

    public void RehearseIfPlay (int a_Pid) { RehearseIfPlay(a_Pid, false); }
    public void RehearseIfPlay (int a_Pid, boolean a_FlushToBoard)
    {
        // Default code 18, or 27 when a_FlushToBoard is set.
        int l_Cmd = a_FlushToBoard ? 27 : 18;
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, l_Cmd);
        ProcessMessage(l_Msg, true);
    }

    public void Record (int a_Pid) { Record(a_Pid, false); }
    public void Record (int a_Pid, boolean a_FlushToBoard)
    {
        // Default code 15, or 11 when a_FlushToBoard is set.
        int l_Cmd = a_FlushToBoard ? 11 : 15;
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, l_Cmd);
        ProcessMessage(l_Msg, true);
    }

    public void RecordIfPlay (int a_Pid) { RecordIfPlay(a_Pid, false); }
    public void RecordIfPlay (int a_Pid, boolean a_FlushToBoard)
    {
        // Default code 16, or 26 when a_FlushToBoard is set.
        int l_Cmd = a_FlushToBoard ? 26 : 16;
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, l_Cmd);
        ProcessMessage(l_Msg, true);
    }

    public void RecordStrobe (int a_Pid)
    {
        // Sends code 19. Each record-track selection method calls this immediately after its own
        // message, so the strobe always follows the selection change in send order.
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, 19);
        ProcessMessage(l_Msg, true);
    }

    /**
     * Defaults a_ForceToDeck to false, which gives code 25.
     */
    public void ToggleOnline (int a_Pid, boolean a_Flush) { ToggleOnline(a_Pid, false, a_Flush); }
    public void ToggleOnline (int a_Pid, boolean a_ForceToDeck, boolean a_Flush)
    {
        // Code 30 when forcing to the deck, 25 otherwise. Unlike most senders here, the flush flag
        // comes from the caller.
        int l_Cmd = a_ForceToDeck ? 30 : 25;
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, l_Cmd);
        ProcessMessage(l_Msg, a_Flush);
    }

    public void SetOnline (int a_Pid, boolean a_Online, boolean a_Flush) { SetOnline(a_Pid, a_Online, false, a_Flush); }
    public void SetOnline (int a_Pid, boolean a_Online, boolean a_ForceToDeck, boolean a_Flush)
    {
        int l_Cmd;
        if (a_Online)
        {
            // Going online uses 29 or 23 depending on a_ForceToDeck. Going offline always uses 24,
            // so a_ForceToDeck has no effect when a_Online is false.
            l_Cmd = a_ForceToDeck ? 29 : 23;
        }
        else
        {
            l_Cmd = 24;
        }
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, l_Cmd);
        ProcessMessage(l_Msg, a_Flush);
    }

    // ======================================================================================

    public void Shuttle (int a_Pid) { Shuttle(a_Pid, 0.0f); }
    public void Shuttle (int a_Pid, float a_Speed)
    {
        // Sends transport code 5 first and then the speed as a separate velocity message, so the
        // velocity always follows the mode command. The one-argument Shuttle overload sends a
        // speed of 0.0.
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, 5);
        ProcessMessage(l_Msg, true);
        // The velocity goes through ShuttleVelocity, so the scaling and clamping there apply to
        // shuttle starts too.
        ShuttleVelocity(a_Pid, a_Speed);
    }

    public void ShuttleVelocity (int a_Pid, float a_Speed)
    {
        short l_Velocity;
        // Scales the speed by 0x0400 (1024) into a fixed-point count: 1.0 gives 1024, -0.5 gives
        // -512 and 2.5 gives 2560. The cast truncates toward zero, so 0.0009 becomes 0. A NaN
        // speed converts to 0, and very large values saturate at the int limits before the clamp
        // below.
        int l_Temp = (int)(float)(a_Speed * (float)0x0400);
        // Clamps to the symmetric range -0x7FFF to 0x7FFF so the value fits a short. For example,
        // 40.0 scales to 40960 and is sent as 32767. The lower bound is -32767, not the short
        // minimum of -32768.
        if (l_Temp > 0x7FFF)
        {
            l_Velocity = 0x7FFF;
        }
        else if (l_Temp < -0x7FFF)
        {
            l_Velocity = -0x7FFF;
        }
        else
        {
            l_Velocity = (short)l_Temp;
        }
        HybProtVelCmdMsg l_Msg = new HybProtVelCmdMsg(a_Pid, l_Velocity);
        ProcessMessage(l_Msg, true);
    }

    // ======================================================================================
    // Track Activation.
    // ======================================================================================

    public void ToggleInputTrackSelect (int a_Pid, int a_Trk)
    {
        // Selector 45 with value 2. SetInputTrackSelect sends 1 or 0 with the same selector.
        HybProtTrkSelCmdMsg l_Msg = new HybProtTrkSelCmdMsg(a_Pid, a_Trk, 45, 2);
        ProcessMessage(l_Msg, true);
    }

    public void SetInputTrackSelect (int a_Pid, int a_Trk, boolean a_Select)
    {
        // true maps to 1 and false to 0 for selector 45.
        int l_Sel = a_Select ? 1 : 0;
        HybProtTrkSelCmdMsg l_Msg = new HybProtTrkSelCmdMsg(a_Pid, a_Trk, 45, l_Sel);
        ProcessMessage(l_Msg, true);
    }

    public void SetInputTrackBitmap (int a_Pid, int a_TrkType, long a_Bitmap)
    {
        // Converts the track type to a count, then the private overload builds an input bitmap
        // message of that size.
        int l_NumTracks = NumTracksByType(a_TrkType);
        SetInputTrackBitmap(a_Pid, a_Bitmap, l_NumTracks);
    }
    private void SetInputTrackBitmap (int a_Pid, long a_Bitmap, int a_NumTracks)
    {
        // The message is sized by a_NumTracks and filled from a_Bitmap by SetMessageBitmap before
        // it is sent.
        HybProtTrkInputMonMsg l_Msg = new HybProtTrkInputMonMsg(a_Pid, a_NumTracks);
        SetMessageBitmap(l_Msg, a_Bitmap, a_NumTracks);
        ProcessMessage(l_Msg, true);
    }

    public void ToggleRecordTrackSelect (int a_Pid, int a_Trk)
    {
        HybProtTrkSelCmdMsg l_Msg;

        // Selector 44 with value 2, followed by a record strobe.
        l_Msg = new HybProtTrkSelCmdMsg(a_Pid, a_Trk, 44, 2);
        ProcessMessage(l_Msg, true);
        // The strobe is sent after the selection message, never before it.
        RecordStrobe(a_Pid);
    }

    public void SetRecordTrackSelect (int a_Pid, int a_Trk, boolean a_Select)
    {
        int l_Sel = a_Select ? 1 : 0;
        // Selector 44 with 1 or 0, followed by the same strobe as the toggle form.
        HybProtTrkSelCmdMsg l_Msg = new HybProtTrkSelCmdMsg(a_Pid, a_Trk, 44, l_Sel);
        ProcessMessage(l_Msg, true);
        RecordStrobe(a_Pid);
    }

    public void SetRecordTrackBitmap (int a_Pid, int a_TrkType, long a_Bitmap)
    {
        // Resolves the track count from the type before building the record-ready bitmap.
        int l_NumTracks = NumTracksByType(a_TrkType);
        SetRecordTrackBitmap(a_Pid, a_Bitmap, l_NumTracks);
    }
    private void SetRecordTrackBitmap (int a_Pid, long a_Bitmap, int a_NumTracks)
    {
        // Built the same way as the input bitmap, but as a record-ready message.
        HybProtTrkRecRdyMsg l_Msg = new HybProtTrkRecRdyMsg(a_Pid, a_NumTracks);
        SetMessageBitmap(l_Msg, a_Bitmap, a_NumTracks);
        ProcessMessage(l_Msg, true);
        // Like the other record-track changes, the bitmap is followed by a strobe.
        RecordStrobe(a_Pid);
    }

    public void ToggleMonitorTrackSelect (int a_Pid, int a_Trk)
    {
        // Selector 47 with value 2. Unlike the record selectors, it is not followed by a strobe.
        HybProtTrkSelCmdMsg l_Msg = new HybProtTrkSelCmdMsg(a_Pid, a_Trk, 47, 2);
        ProcessMessage(l_Msg, true);
    }

    public void SetMonitorTrackSelect (int a_Pid, int a_Trk, boolean a_Select)
    {
        int l_Sel = a_Select ? 1 : 0;
        // Selector 47 with 1 or 0.
        HybProtTrkSelCmdMsg l_Msg = new HybProtTrkSelCmdMsg(a_Pid, a_Trk, 47, l_Sel);
        ProcessMessage(l_Msg, true);
    }

    public void SetMonitorTrackBitmap (int a_Pid, int a_TrkType, long a_Bitmap)
    {
        // Resolves the track count from the type before building the cue-monitor bitmap.
        int l_NumTracks = NumTracksByType(a_TrkType);
        SetMonitorTrackBitmap(a_Pid, a_Bitmap, l_NumTracks);
    }
    private void SetMonitorTrackBitmap (int a_Pid, long a_Bitmap, int a_NumTracks)
    {
        // Same fill-and-send pattern as the input and record bitmaps, with no strobe.
        HybProtTrkCueMonMsg l_Msg = new HybProtTrkCueMonMsg(a_Pid, a_NumTracks);
        SetMessageBitmap(l_Msg, a_Bitmap, a_NumTracks);
        ProcessMessage(l_Msg, true);
    }

    // ======================================================================================
    // Locate and In/Out Points, etc.
    // ======================================================================================

    /***********************************************************************************
    * Method Locate()
    **/
    public void Locate (int a_Pid, TimeCodeData a_TC)
    {
        HybProtLocPointMsg l_Msg;

        // The locate point goes out first, so transport code 9 follows the new point in send
        // order.
        l_Msg = new HybProtLocPointMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
        HybProtTranCmdMsg l_Cmd = new HybProtTranCmdMsg(a_Pid, 9);
        ProcessMessage(l_Cmd, true);
    }

    /***********************************************************************************
    * Method SetInPoint()
    **/
    public void SetInPoint (int a_Pid, TimeCodeData a_TC)
    {
        // Time-code form. The overload below takes a sample count and uses a separate message
        // type.
        HybProtInPointMsg l_Msg = new HybProtInPointMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }
    public void SetInPoint (int a_Pid, long a_Samples)
    {
        // Sample-count form of the in point, with its own message type.
        HybProtInPointSampMsg l_Msg = new HybProtInPointSampMsg(a_Pid, a_Samples);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method SetOutPoint()
    **/
    public void SetOutPoint (int a_Pid, TimeCodeData a_TC)
    {
        // Time-code form of the out point. The overload below takes a sample count instead.
        HybProtOutPointMsg l_Msg = new HybProtOutPointMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }
    public void SetOutPoint (int a_Pid, long a_Samples)
    {
        // Sample-count form of the out point.
        HybProtOutPointSampMsg l_Msg = new HybProtOutPointSampMsg(a_Pid, a_Samples);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method SetOffsetRegister()
    **/
    public void SetOffsetRegister (int a_Pid, TimeCodeData a_TC)
    {
        // Wraps the time code in an offset message for the pid.
        HybProtRqstdOfstMsg l_Msg = new HybProtRqstdOfstMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method SetLynxRegister()
    **/
    public void SetLynxRegister (int a_Pid, TimeCodeData a_TC)
    {
        // Wraps the time code in a sync-point message for the pid.
        HybProtLynxSyncPointMsg l_Msg = new HybProtLynxSyncPointMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method SetTimeRegister()
    **/
    public void SetTimeRegister (int a_Pid, TimeCodeData a_TC)
    {
        // Wraps the time code in a local-zero message for the pid.
        HybProtLocalZeroMsg l_Msg = new HybProtLocalZeroMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method SetMemoryRegister()
    **/
    public void SetMemoryRegister (int a_Pid, TimeCodeData a_TC)
    {
        // Wraps the time code in a memory message for the pid.
        HybProtMemoryMsg l_Msg = new HybProtMemoryMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method SetSlipOffset()
    **/
    public void SetSlipOffset (int a_Pid, TimeCodeData a_TC)
    {
        // Builds the same message type as SetTrackSlip further down.
        HybProtTrkSlipOfstMsg l_Msg = new HybProtTrkSlipOfstMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    // ======================================================================================
    // Editing.
    // ======================================================================================

    /***********************************************************************************
    * Method SetEditTrack()
    **/
    public void SetEditTrack (int a_Pid, int a_Trk, boolean a_Select)
    {
        // Selector 50 with 1 or 0, following the same pattern as the input, record and monitor
        // selectors.
        int l_Sel = a_Select ? 1 : 0;
        HybProtTrkSelCmdMsg l_Msg = new HybProtTrkSelCmdMsg(a_Pid, a_Trk, 50, l_Sel);
        ProcessMessage(l_Msg, true);
    }

    public void ToggleEditTrackSelect (int a_Pid, int a_Trk)
    {
        // Selector 50 with value 2.
        HybProtTrkSelCmdMsg l_Msg = new HybProtTrkSelCmdMsg(a_Pid, a_Trk, 50, 2);
        ProcessMessage(l_Msg, true);
    }

    public void SetEditTrackExclusive (int a_Pid, int a_TrkType, int a_SelectedTrk)
    {
        // Resolves the track count, then the private overload clears every track and activates
        // only a_SelectedTrk.
        int l_NumTracks = NumTracksByType(a_TrkType);
        SetEditTrackExclusiveByTrack(a_Pid, a_SelectedTrk, l_NumTracks);
    }
    private void SetEditTrackExclusiveByTrack (int a_Pid, int a_SelectedTrk, int a_NumTracks)
    {
        // A HybProtTrkNextPrevMsg is used through its HybProtTrackBitmapMsg type, the same message
        // class that SetEditTrackBitmap sends.
        HybProtTrackBitmapMsg l_Msg = new HybProtTrkNextPrevMsg(a_Pid, a_NumTracks);
        // Every track is explicitly marked inactive before one is set, so the result does not
        // depend on the message's initial state.
        for (int l_Trk = 0; l_Trk < a_NumTracks; l_Trk++)
        {
            l_Msg.SetTrackInactive(l_Trk);
        }
        // a_SelectedTrk is passed through unchecked, so its valid range is whatever the message
        // class accepts.
        l_Msg.SetTrackActive(a_SelectedTrk);
        ProcessMessage(l_Msg, true);
    }

    public void SetEditTrackBitmap (int a_Pid, int a_TrkType, long a_Bitmap)
    {
        int l_NumTracks = NumTracksByType(a_TrkType);
        SetEditTrackBitmap(a_Pid, a_Bitmap, l_NumTracks);
    }
    private void SetEditTrackBitmap (int a_Pid, long a_Bitmap, int a_NumTracks)
    {
        // Same bit walk as SetMessageBitmap, done inline on a HybProtTrkNextPrevMsg. With type 1
        // (16 tracks), a bitmap of 0x3 activates tracks 0 and 1.
        HybProtTrackBitmapMsg l_Msg = new HybProtTrkNextPrevMsg(a_Pid, a_NumTracks);
        for (int l_Trk = 0; l_Trk < a_NumTracks; l_Trk++)
        {
            long l_TrackBit = 1L << l_Trk;
            if ((l_TrackBit & a_Bitmap) != 0)
            {
                l_Msg.SetTrackActive(l_Trk);
            }
        }
        ProcessMessage(l_Msg, true);
    }

    /***********************************************************************************
    * Method DoEdit()
    **/
    public void DoEdit (int a_Pid, int a_EditType)
    {
        // Takes the edit code from the caller. The one-line methods below make the same call with
        // fixed codes 0 through 17, except that 8 is not used and EditNudge sends a different
        // message.
        HybProtEditMsg l_Msg = new HybProtEditMsg(a_Pid, a_EditType);
        ProcessMessage(l_Msg, true);
    }

    /**
     * Each shortcut builds and sends its edit message inline with flush true, just like DoEdit.
     */
    public void EditCut (int a_Pid)             { ProcessMessage(new HybProtEditMsg(a_Pid, 0), true); }
    public void EditCopy (int a_Pid)            { ProcessMessage(new HybProtEditMsg(a_Pid, 1), true); }
    public void EditClear (int a_Pid)           { ProcessMessage(new HybProtEditMsg(a_Pid, 2), true); }
    public void EditPaste (int a_Pid)           { ProcessMessage(new HybProtEditMsg(a_Pid, 3), true); }
    public void EditInsert (int a_Pid)          { ProcessMessage(new HybProtEditMsg(a_Pid, 4), true); }
    public void EditOpen (int a_Pid)            { ProcessMessage(new HybProtEditMsg(a_Pid, 5), true); }
    public void EditUndo (int a_Pid)            { ProcessMessage(new HybProtEditMsg(a_Pid, 6), true); }
    public void EditRedo (int a_Pid)            { ProcessMessage(new HybProtEditMsg(a_Pid, 7), true); }
    public void EditNudge (int a_Pid, TimeCodeData a_TC)
    {
        // Nudge sends a slip-delta edit command carrying the time code instead of an
        // HybProtEditMsg.
        HybProtEdSlipDeltaCmdMsg l_Msg = new HybProtEdSlipDeltaCmdMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }
    public void EditLocalCut (int a_Pid)        { ProcessMessage(new HybProtEditMsg(a_Pid, 9), true); }
    public void EditLeftCut (int a_Pid)         { ProcessMessage(new HybProtEditMsg(a_Pid, 10), true); }
    public void EditLeftLocalCut (int a_Pid)    { ProcessMessage(new HybProtEditMsg(a_Pid, 11), true); }
    public void EditPasteLeft (int a_Pid)       { ProcessMessage(new HybProtEditMsg(a_Pid, 12), true); }
    public void EditDiscard (int a_Pid)         { ProcessMessage(new HybProtEditMsg(a_Pid, 13), true); }
    public void EditSplit (int a_Pid)           { ProcessMessage(new HybProtEditMsg(a_Pid, 14), true); }
    public void EditMoveToNow (int a_Pid)       { ProcessMessage(new HybProtEditMsg(a_Pid, 15), true); }
    public void EditSyncInsert (int a_Pid)      { ProcessMessage(new HybProtEditMsg(a_Pid, 16), true); }
    public void EditSyncPaste (int a_Pid)       { ProcessMessage(new HybProtEditMsg(a_Pid, 17), true); }

    public void GetNextEditStatus (int a_Pid, TimeCodeData a_StartTc)
    {
        // Builds a next-edit query starting from a_StartTc and sends it. Nothing is returned to
        // the caller.
        HybProtNextEditMsg l_Ret = new HybProtNextEditMsg(a_Pid, a_StartTc);
        ProcessMessage(l_Ret, true);
    }

    public void GetPrevEditStatus (int a_Pid, TimeCodeData a_StartTc)
    {
        // Previous-edit counterpart of GetNextEditStatus, with the same start time code argument.
        HybProtPrevEditMsg l_Ret = new HybProtPrevEditMsg(a_Pid, a_StartTc);
        ProcessMessage(l_Ret, true);
    }

    public void SetTrackSlip (int a_Pid, TimeCodeData a_TC)
    {
        // Same message type as SetSlipOffset.
        HybProtTrkSlipOfstMsg l_Msg = new HybProtTrkSlipOfstMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    public void SetTrackSlipDelta (int a_Pid, TimeCodeData a_TC)
    {
        // Sends a slip delta rather than an absolute slip offset.
        HybProtTrkSlipDeltaMsg l_Msg = new HybProtTrkSlipDeltaMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    // ======================================================================================
    // Miscellaneous.
    // ======================================================================================

    public void SetControlMode (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a control-mode message.
        HybProtControlModeCmdMsg l_Msg = new HybProtControlModeCmdMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetFrameRef (int a_Pid, int a_Ref)
    {
        // Passes the reference through unchanged in a frame-reference message.
        HybProtFrmRefCmdMsg l_Msg = new HybProtFrmRefCmdMsg(a_Pid, a_Ref);
        ProcessMessage(l_Msg, true);
    }

    public void SetSampleRef (int a_Pid, int a_Ref)
    {
        // Passes the reference through unchanged in a sample-clock reference message.
        HybProtSampClkRefCmdMsg l_Msg = new HybProtSampClkRefCmdMsg(a_Pid, a_Ref);
        ProcessMessage(l_Msg, true);
    }

    /**
     * Alias: the time-code type is sent as a frame-rate message.
     */
    public void SetTimeCodeType (int a_Pid, int a_Type) { SetFrameRate(a_Pid, a_Type); }
    public void SetFrameRate (int a_Pid, int a_FrameRate)
    {
        // Used by both SetFrameRate and SetTimeCodeType.
        HybProtFpsTctCmdMsg l_Msg = new HybProtFpsTctCmdMsg(a_Pid, a_FrameRate);
        ProcessMessage(l_Msg, true);
    }

    public void SetSampleRate (int a_Pid, int a_SampleRate)
    {
        // Passes the sample rate through unchanged in a sample-rate message.
        HybProtSampRateCmdMsg l_Msg = new HybProtSampRateCmdMsg(a_Pid, a_SampleRate);
        ProcessMessage(l_Msg, true);
    }

    public void SetVarispeedRate (int a_Pid, int a_SampleRate)
    {
        HybProtVariRateMsg l_Msg = new HybProtVariRateMsg(a_Pid, a_SampleRate);
        // The parameter is named a_SampleRate but goes into a vari-rate message as given.
        ProcessMessage(l_Msg, true);
    }

    /**
     * Alias for SetBusSelect.
     */
    public void SetSyncGroup (int a_Pid, int a_Bus) { SetBusSelect(a_Pid, a_Bus); }
    public void SetBusSelect (int a_Pid, int a_Bus)
    {
        HybProtBusSelectCmdMsg l_Msg = new HybProtBusSelectCmdMsg(a_Pid, a_Bus);
        ProcessMessage(l_Msg, true);
    }

    /**
     * Alias for SetCanBus.
     */
    public void SetMMRBusRequest (int a_Pid, int a_Bus) { SetCanBus(a_Pid, a_Bus); }
    public void SetCanBus (int a_Pid, int a_Bus)
    {
        HybProtCanBusCmdMsg l_Msg = new HybProtCanBusCmdMsg(a_Pid, a_Bus);
        ProcessMessage(l_Msg, true);
    }

    /**
     * Alias for SetCanBusIdRequest.
     */
    public void SetIdentRequest (int a_Pid, int a_Ident) { SetCanBusIdRequest(a_Pid, a_Ident); }
    public void SetCanBusIdRequest (int a_Pid, int a_Ident)
    {
        HybProtCanBusIdCmdMsg l_Msg = new HybProtCanBusIdCmdMsg(a_Pid, a_Ident);
        ProcessMessage(l_Msg, true);
    }

    public void SetLynxBus (int a_Pid, int a_Bus)
    {
        // Passes the bus through unchanged in a Lynx bus message.
        HybProtLynxBusCmdMsg l_Msg = new HybProtLynxBusCmdMsg(a_Pid, a_Bus);
        ProcessMessage(l_Msg, true);
    }

    public void SetLynxAddress (int a_Pid, int a_Addr)
    {
        // Passes the address through unchanged in a Lynx bus address message.
        HybProtLynxBusAddrMsg l_Msg = new HybProtLynxBusAddrMsg(a_Pid, a_Addr);
        ProcessMessage(l_Msg, true);
    }

    public void SetLynxV500Mode (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a Lynx V500 message.
        HybProtLynxBusV500Msg l_Msg = new HybProtLynxBusV500Msg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetRecordMode (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a record message.
        HybProtRecDestrMsg l_Msg = new HybProtRecDestrMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetAllSafe (int a_Pid, int a_Mode)
    {
        // Reuses the transport command message with the caller's value as the command code, so any
        // code from the transport section can be sent through it.
        HybProtTranCmdMsg l_Msg = new HybProtTranCmdMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetRecordKey (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a record-key message.
        HybProtRecKeyModeMsg l_Msg = new HybProtRecKeyModeMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetRehearseKey (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a rehearse-key message.
        HybProtRehKeyModeMsg l_Msg = new HybProtRehKeyModeMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetLoopMode (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a loop-mode message.
        HybProtLoopModeMsg l_Msg = new HybProtLoopModeMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetLoopRecord (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a loop-record message.
        HybProtLoopRecModeMsg l_Msg = new HybProtLoopRecModeMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetPreRoll (int a_Pid, TimeCodeData a_TC)
    {
        // Passes the time code in a pre-roll message.
        HybProtPreRollMsg l_Msg = new HybProtPreRollMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    public void SetPostRoll (int a_Pid, TimeCodeData a_TC)
    {
        // Passes the time code in a post-roll message.
        HybProtPostRollMsg l_Msg = new HybProtPostRollMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    public void SetNextPrevMode (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a next/previous mode message.
        HybProtNxtPrvModeMsg l_Msg = new HybProtNxtPrvModeMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetEditSyncMode (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in an edit-sync mode message.
        HybProtEditSyncModeMsg l_Msg = new HybProtEditSyncModeMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetTapeModeStart (int a_Pid, TimeCodeData a_TC)
    {
        // Passes the time code in a tape-mode start message.
        HybProtTapeModeStartMsg l_Msg = new HybProtTapeModeStartMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    public void SetTapeModeLength (int a_Pid, TimeCodeData a_TC)
    {
        // Passes the time code in a tape-mode length message.
        HybProtTapeModeProjLenMsg l_Msg = new HybProtTapeModeProjLenMsg(a_Pid, a_TC);
        ProcessMessage(l_Msg, true);
    }

    public void SetDailiesMode (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a dailies-mode message.
        HybProtDailiesModeMsg l_Msg = new HybProtDailiesModeMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetSlipCommit (int a_Pid, int a_Commit)
    {
        // Passes the value through unchanged in a slip-commit message.
        HybProtTrkSlipCommitMsg l_Msg = new HybProtTrkSlipCommitMsg(a_Pid, a_Commit);
        ProcessMessage(l_Msg, true);
    }

    public void SetBiphFrameRate (int a_Pid, int a_Rate)
    {
        // Passes the rate through unchanged in a film frame-rate message.
        HybProtFilmFrameRateMsg l_Msg = new HybProtFilmFrameRateMsg(a_Pid, a_Rate);
        ProcessMessage(l_Msg, true);
    }

    public void SetBiphPulseRate (int a_Pid, int a_Rate)
    {
        // Passes the rate through unchanged in a film pulse-rate message.
        HybProtFilmPulseRateMsg l_Msg = new HybProtFilmPulseRateMsg(a_Pid, a_Rate);
        ProcessMessage(l_Msg, true);
    }

    public void SetBiphaseInput (int a_Pid, int a_Input)
    {
        // Passes the input through unchanged in a film tach message.
        HybProtFilmTachDirMsg l_Msg = new HybProtFilmTachDirMsg(a_Pid, a_Input);
        ProcessMessage(l_Msg, true);
    }

    public void SetEditorDevice (int a_Pid, int a_Dev)
    {
        // Passes the device through unchanged in an editor device message.
        HybProtEdDevMsg l_Msg = new HybProtEdDevMsg(a_Pid, a_Dev);
        ProcessMessage(l_Msg, true);
    }

    public void SetEditorAutoEE (int a_Pid, int a_Auto)
    {
        // Passes the value through unchanged in an editor auto message.
        HybProtEdAutoEeMsg l_Msg = new HybProtEdAutoEeMsg(a_Pid, a_Auto);
        ProcessMessage(l_Msg, true);
    }

    public void SetEditorEditFld (int a_Pid, int a_Fld)
    {
        // Passes the field through unchanged in an editor field message.
        HybProtEdFldMsg l_Msg = new HybProtEdFldMsg(a_Pid, a_Fld);
        ProcessMessage(l_Msg, true);
    }

    public void SetEditorTrkArm (int a_Pid, int a_Arm)
    {
        // The arm value is sent in a track-mapping message.
        HybProtEdTrkMappingMsg l_Msg = new HybProtEdTrkMappingMsg(a_Pid, a_Arm);
        ProcessMessage(l_Msg, true);
    }

    public void SetEditorChase (int a_Pid, int a_Chase)
    {
        // Passes the value through unchanged in an editor chase-source message.
        HybProtEdChaseSrcMsg l_Msg = new HybProtEdChaseSrcMsg(a_Pid, a_Chase);
        ProcessMessage(l_Msg, true);
    }

    public void SetParallelTrkArm (int a_Pid, int a_Mode)
    {
        // Passes the mode through unchanged in a parallel-record mode message.
        HybProtParaRecModeMsg l_Msg = new HybProtParaRecModeMsg(a_Pid, a_Mode);
        ProcessMessage(l_Msg, true);
    }

    public void SetMidiDeviceId (int a_Pid, int a_DevId)
    {
        // Passes the device id through unchanged in a MIDI device id message.
        HybProtMidiDevIdMsg l_Msg = new HybProtMidiDevIdMsg(a_Pid, a_DevId);
        ProcessMessage(l_Msg, true);
    }

    public void SetInputSource (int a_Pid, int a_Src)
    {
        // Passes the source through unchanged in a record input-source message.
        HybProtRecInSrcMsg l_Msg = new HybProtRecInSrcMsg(a_Pid, a_Src);
        ProcessMessage(l_Msg, true);
    }

    public void SetAutoInput (int a_Pid, int a_Auto)
    {
        // The auto-input value is sent in a record-monitor message.
        HybProtRecMonMsg l_Msg = new HybProtRecMonMsg(a_Pid, a_Auto);
        ProcessMessage(l_Msg, true);
    }

    public void SetCrossfade (int a_Pid, int a_Samples)
    {
        // Passes the sample count through unchanged in a crossfade message.
        HybProtCrossfadeSamplesMsg l_Msg = new HybProtCrossfadeSamplesMsg(a_Pid, a_Samples);
        ProcessMessage(l_Msg, true);
    }

    public void SetMeterRefLevel (int a_Pid, int a_Level)
    {
        // Passes the level through unchanged in a meter message.
        HybProtMeterOpMsg l_Msg = new HybProtMeterOpMsg(a_Pid, a_Level);
        ProcessMessage(l_Msg, true);
    }

    public void SetMeterCalibrate (int a_Pid, int a_Cal)
    {
        // Passes the value through unchanged in a meter calibration message.
        HybProtMeterCalMsg l_Msg = new HybProtMeterCalMsg(a_Pid, a_Cal);
        ProcessMessage(l_Msg, true);
    }

    public void SetClipLEDOnPlay (int a_Pid, int a_Clip)
    {
        // Passes the value through unchanged in a meter play-clip message.
        HybProtMeterPlayClipMsg l_Msg = new HybProtMeterPlayClipMsg(a_Pid, a_Clip);
        ProcessMessage(l_Msg, true);
    }

    public void SetReferenceTone (int a_Pid, int a_Tone)
    {
        // Passes the value through unchanged in a tone-enable message.
        HybProtToneEnblMsg l_Msg = new HybProtToneEnblMsg(a_Pid, a_Tone);
        ProcessMessage(l_Msg, true);
    }

    public void SetGaplessPunchout (int a_Pid, int a_Gpo)
    {
        // Passes the value through unchanged in a gapless punch-out message.
        HybProtGaplessPunchoutMsg l_Msg = new HybProtGaplessPunchoutMsg(a_Pid, a_Gpo);
        ProcessMessage(l_Msg, true);
    }

    public void SetRmtMeterSrc (int a_Pid, int a_Src)
    {
        // Passes the source through unchanged in a remote meter-source message.
        HybProtRmtMeterSrcMsg l_Msg = new HybProtRmtMeterSrcMsg(a_Pid, a_Src);
        ProcessMessage(l_Msg, true);
    }

    public void SetDigInRefTrack (int a_Pid, int a_Track)
    {
        // The reference track is sent in an AES reference message.
        HybProtAESRefMsg l_Msg = new HybProtAESRefMsg(a_Pid, a_Track);
        ProcessMessage(l_Msg, true);
    }

    public void SetDigInDelay (int a_Pid, int a_Delay, int a_Chan)
    {
        // Carries both the delay and the channel in one input-delay message.
        HybProtExtDigInDlyMsg l_Msg = new HybProtExtDigInDlyMsg(a_Pid, a_Delay, a_Chan);
        ProcessMessage(l_Msg, true);
    }

    public void SetDigOutDelay (int a_Pid, int a_Delay, int a_Chan)
    {
        // Output counterpart of SetDigInDelay, with the same argument order.
        HybProtExtDigOutDlyMsg l_Msg = new HybProtExtDigOutDlyMsg(a_Pid, a_Delay, a_Chan);
        ProcessMessage(l_Msg, true);
    }

    public void SetRateConversionAlgorithm (int a_Pid, int a_Algorithm)
    {
        // Passes the algorithm through unchanged in an AES rate message.
        HybProtAESRateAlgoMsg l_Msg = new HybProtAESRateAlgoMsg(a_Pid, a_Algorithm);
        ProcessMessage(l_Msg, true);
    }

    public void SetDiskEncoding (int a_Pid, int a_Type)
    {
        // The encoding type is sent in a record file-type message.
        HybProtRecFileTypeMsg l_Msg = new HybProtRecFileTypeMsg(a_Pid, a_Type);
        ProcessMessage(l_Msg, true);
    }

    public void SetRecordDisk (int a_Pid, int a_Volume, int a_NewVolume, int a_NewMapping)
    {
        // Carries all four values in one disk-select message, in argument order.
        HybProtRecDiskSelMsg l_Msg = new HybProtRecDiskSelMsg(a_Pid, a_Volume, a_NewVolume, a_NewMapping);
        ProcessMessage(l_Msg, true);
    }

    public void DiskInitialize (int a_Pid, int a_Volume, int a_Type)
    {
        // Disk command code 2 with the caller's volume and type. Codes 3 and 4 follow, and
        // MountVolumes and UnmountVolumes use codes 0 and 1 of the same message type.
        HybProtDiskCmdMsg l_Msg = new HybProtDiskCmdMsg(a_Pid, 2, a_Volume, a_Type);
        ProcessMessage(l_Msg, true);
    }

    public void DiskLowFormat (int a_Pid, int a_Volume, int a_Type)
    {
        // Disk command code 3.
        HybProtDiskCmdMsg l_Msg = new HybProtDiskCmdMsg(a_Pid, 3, a_Volume, a_Type);
        ProcessMessage(l_Msg, true);
    }

    public void DiskCleanup (int a_Pid, int a_Volume, int a_Type)
    {
        // Disk command code 4.
        HybProtDiskCmdMsg l_Msg = new HybProtDiskCmdMsg(a_Pid, 4, a_Volume, a_Type);
        ProcessMessage(l_Msg, true);
    }

    public void SetProjectName (int a_Pid, String a_ProjName)
    {
        // Sends the project name string for the pid.
        HybProtTrkfilProjMsg l_Msg = new HybProtTrkfilProjMsg(a_Pid, a_ProjName);
        ProcessMessage(l_Msg, true);
    }

    public void SetTrackNamePrefix (int a_Pid, String a_Prefix)
    {
        // Sends the track-name prefix string for the pid.
        HybProtTrkfilPrefixMsg l_Msg = new HybProtTrkfilPrefixMsg(a_Pid, a_Prefix);
        ProcessMessage(l_Msg, true);
    }

    public void LoadTrack (int a_Pid, int a_Volume, int a_Start, int a_Trk, byte [] a_Name)
    {
        // Forwards the volume, start, track and name bytes in one load message.
        HybProtTrkfilLoadMsg l_Msg = new HybProtTrkfilLoadMsg(a_Pid, a_Volume, a_Start, a_Trk, a_Name);
        ProcessMessage(l_Msg, true);
    }

    public void UnloadTrack (int a_Pid, int a_Trk)
    {
        // Only the track number is needed to unload.
        HybProtTrkfilUnloadMsg l_Msg = new HybProtTrkfilUnloadMsg(a_Pid, a_Trk);
        ProcessMessage(l_Msg, true);
    }

    public void StoreSettings (int a_Pid, int a_Setting)
    {
        // Sends the setting number in a user-store message.
        HybProtUserStoMsg l_Msg = new HybProtUserStoMsg(a_Pid, a_Setting);
        ProcessMessage(l_Msg, true);
    }

    public void RecallSettings (int a_Pid, int a_Setting)
    {
        // Recall counterpart of StoreSettings, using a user-memory message.
        HybProtUserMemMsg l_Msg = new HybProtUserMemMsg(a_Pid, a_Setting);
        ProcessMessage(l_Msg, true);
    }

    public void SetSysTime (int a_Pid, long a_SysTime)
    {
        // Sends the caller's long value as given.
        HybProtSysTimeMsg l_Msg = new HybProtSysTimeMsg(a_Pid, a_SysTime);
        ProcessMessage(l_Msg, true);
    }

    public void SetPassword (int a_Pid, String a_Pwd)
    {
        // Sends the string as given in a password message.
        HybProtPasswordMsg l_Msg = new HybProtPasswordMsg(a_Pid, a_Pwd);
        ProcessMessage(l_Msg, true);
    }

    public void SetLEDBrightness (int a_Pid, int a_Bright)
    {
        HybProtLedBrightMsg l_Msg = new HybProtLedBrightMsg(a_Pid, a_Bright);
        // The same brightness value goes first to the LED message and then to the meter message,
        // each flushed separately.
        ProcessMessage(l_Msg, true);
        HybProtMeterBrightMsg l_Msg2 = new HybProtMeterBrightMsg(a_Pid, a_Bright);
        ProcessMessage(l_Msg2, true);
    }

    public void LoadSoftware (int a_Pid)
    {
        // Always sends 0 as the second argument.
        HybProtLoadSoftwareMsg l_Msg = new HybProtLoadSoftwareMsg(a_Pid, 0);
        ProcessMessage(l_Msg, true);
    }

    public void DeleteTrackFile (int a_Pid, int a_Volume, int a_Type, byte [] a_Name)
    {
        // Forwards the volume, type and name bytes in one delete message.
        HybProtTrkfilDelMsg l_Msg = new HybProtTrkfilDelMsg(a_Pid, a_Volume, a_Type, a_Name);
        ProcessMessage(l_Msg, true);
    }

    public void Backup (int a_Pid, int a_Start, int a_End, byte [] a_Text, int a_Flags)
    {
        // Background command code 0. The sixth argument is 0 because no file-name message is sent.
        HybProtDiskBgndCmdMsg l_Msg = new HybProtDiskBgndCmdMsg(a_Pid, 0, a_Start, a_End, a_Flags, 0, a_Text);
        ProcessMessage(l_Msg, true);
    }

    public void AbortBackups (int a_Pid)
    {
        // Code 255 with every numeric slot zero and a one-byte zero array for the text, rather
        // than null.
        HybProtDiskBgndCmdMsg l_Msg = new HybProtDiskBgndCmdMsg(a_Pid, 255, 0, 0, 0, 0, new byte[1]);
        ProcessMessage(l_Msg, true);
    }

    public void MountVolumes (int a_Pid)
    {
        // Disk command code 0 with volume and type both 0.
        HybProtDiskCmdMsg l_Msg = new HybProtDiskCmdMsg(a_Pid, 0, 0, 0);
        ProcessMessage(l_Msg, true);
    }

    public void UnmountVolumes (int a_Pid)
    {
        // Disk command code 1 with volume and type both 0.
        HybProtDiskCmdMsg l_Msg = new HybProtDiskCmdMsg(a_Pid, 1, 0, 0);
        ProcessMessage(l_Msg, true);
    }

    public void TapeModeConvert (int a_Pid, int a_Start, int a_End, byte [] a_Text, int a_Flags)
    {
        // Background command code 1, with no file-name message, so the sixth argument is 0.
        HybProtDiskBgndCmdMsg l_Msg = new HybProtDiskBgndCmdMsg(a_Pid, 1, a_Start, a_End, a_Flags, 0, a_Text);
        ProcessMessage(l_Msg, true);
    }

    public void ProToolsExport (int a_Pid, int a_Start, int a_End, byte [] a_Text, int a_Flags, String a_Filename)
    {
        // Set when a file name message precedes the command
        int l_HasFile = 0;
        // A non-null name is sent as its own message first and flips the sixth command argument to
        // 1. With null, only the command is sent, with 0.
        if (a_Filename != null)
        {
            HybProtDiskBgndFileMsg l_Msg = new HybProtDiskBgndFileMsg(a_Pid, a_Filename);
            ProcessMessage(l_Msg, true);
            l_HasFile = 1;
        }
        // Background command code 2.
        HybProtDiskBgndCmdMsg l_Msg2 = new HybProtDiskBgndCmdMsg(a_Pid, 2, a_Start, a_End, a_Flags, l_HasFile, a_Text);
        ProcessMessage(l_Msg2, true);
    }

    public void WaveFrameExport (int a_Pid, int a_Start, int a_Trk, byte [] a_Text, int a_Flags, String a_Filename)
    {
        int l_HasFile = 0;
        // Same file-name handling as ProToolsExport.
        if (a_Filename != null)
        {
            HybProtDiskBgndFileMsg l_Msg = new HybProtDiskBgndFileMsg(a_Pid, a_Filename);
            ProcessMessage(l_Msg, true);
            l_HasFile = 1;
        }
        // Code 3. The slot that the other exports fill with an end point carries a_Trk here.
        HybProtDiskBgndCmdMsg l_Msg2 = new HybProtDiskBgndCmdMsg(a_Pid, 3, a_Start, a_Trk, a_Flags, l_HasFile, a_Text);
        ProcessMessage(l_Msg2, true);
    }

    public void OMFExport (int a_Pid, int a_Start, int a_End, byte [] a_Text, int a_Flags, String a_Filename)
    {
        int l_HasFile = 0;
        // Same file-name handling as ProToolsExport.
        if (a_Filename != null)
        {
            HybProtDiskBgndFileMsg l_Msg = new HybProtDiskBgndFileMsg(a_Pid, a_Filename);
            ProcessMessage(l_Msg, true);
            l_HasFile = 1;
        }
        // Background command code 4.
        HybProtDiskBgndCmdMsg l_Msg2 = new HybProtDiskBgndCmdMsg(a_Pid, 4, a_Start, a_End, a_Flags, l_HasFile, a_Text);
        ProcessMessage(l_Msg2, true);
    }

    public void Rename (int a_Pid, byte [] a_Text, int a_Flags, String a_Filename)
    {
        // Always sends the file-name message first, with no null check, and the command below
        // always sets the sixth argument to 1.
        HybProtDiskBgndFileMsg l_Msg = new HybProtDiskBgndFileMsg(a_Pid, a_Filename);
        ProcessMessage(l_Msg, true);
        // Code 5, with the start slot fixed at 255 and the end slot at 0.
        HybProtDiskBgndCmdMsg l_Msg2 = new HybProtDiskBgndCmdMsg(a_Pid, 5, 255, 0, a_Flags, 1, a_Text);
        ProcessMessage(l_Msg2, true);
    }

    public void SetMachineName (int a_Pid, String a_Name)
    {
        // Sends the name string as given.
        HybNetMachineNameMsg l_Msg = new HybNetMachineNameMsg(a_Pid, a_Name);
        ProcessMessage(l_Msg, true);
    }

    public void SendYesNoResponse (int a_Pid, boolean a_Yes)
    {
        // true maps to 0 and false to 1, the reverse of the 1/0 mapping used by the track-select
        // methods.
        HybNetYesNoMsg l_Msg = new HybNetYesNoMsg(a_Pid, a_Yes ? 0 : 1);
        ProcessMessage(l_Msg, true);
    }

    public void SendClearError (int a_Pid)
    {
        // Carries only the pid.
        HybProtExtErrorClearMsg l_Msg = new HybProtExtErrorClearMsg(a_Pid);
        ProcessMessage(l_Msg, true);
    }
}
