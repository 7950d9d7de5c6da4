package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMacroAndTargetManager;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.LabelCommandRadioButton;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class MachineSettingsWindow extends JFrame
            implements WindowListener, ActionListener, TimeCodeTextFieldListener,
            ImmediateTextFieldListener{

    private String m_original = null;

    private static final String [] c_sync_group_strings =
        {    "All", "1", "2", "3", "4",
        };
    private ViewNetWindow m_parent;
    private Machine m_machine;

    private HybNetMacroAndTargetManager m_hybnet;

    private long m_last_contact_time;

    private MachineSettings m_original_settings;

    private JComboBox m_sync_groups;
    private JComboBox m_machine_sets;
    private LabelCommandButton m_apply_changes_button;

    private JComboBox m_control_mode_menu;
    private static final String [] c_control_mode_strings =
        {    "Local/MMR", "Timecode chase", "Biphase chase",
             "Serial tran", "Editor", "Varispeed",
        };

    private JComboBox m_frame_ref_menu;
    private static final String [] c_frame_ref_strings;

    private JComboBox m_sample_ref_menu;
    private static final String [] c_sample_ref_strings;

    private JComboBox m_timecode_type_menu;
    private static final String [] c_timecode_type_strings;

    private JComboBox m_sample_rate_menu;
    private static final String [] c_sample_rate_strings;

    private ImmediateTextField m_varispeed_rate_field;

    private static final Insets c_menu_textbox_button_insets;

    private static final Insets c_text_field_margin;

    public MachineSettingsWindow(Machine machine, ViewNetWindow parent) throws ConnRefusedException{
        super("Machine settings");
        m_machine = machine;
        m_parent = parent;
        m_last_contact_time = System.currentTimeMillis();
        m_original_settings = new MachineSettings(m_machine.GetMachineType());
        
        OpenConnection();
        
        setLocation(20, 20);
        addWindowListener(this);
        
        // Closing the window disposes of it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Set up main window panel
        Container content_pane = getContentPane();
        content_pane.setBackground(ViewNetWindow.background_grey);
        content_pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        TextLabel label = new TextLabel("000: Basic Setup", ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = c_menu_textbox_button_insets;
        content_pane.add(label, c);

        label = new TextLabel("100: Bus Control", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("200: Transport", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("300: Biphase", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("400: Remote", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("500: Audio", ViewNetWindow.standard_font);
        c.gridx = 3;
        c.gridy = 0;
        c.gridwidth = 2;
        content_pane.add(label, c);

        label = new TextLabel("600: Digital I/O", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("700: Disk", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("800: Tracks/Project", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("900: System", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 5;
        c.weightx = 1.0;
        c.weighty = 1.0;
        JTabbedPane tabbed_pane = new JTabbedPane();
        tabbed_pane.addTab("000", CreatePanel000());
        tabbed_pane.addTab("100", CreatePanel100());
        tabbed_pane.addTab("200", CreatePanel200());
        tabbed_pane.addTab("300", CreatePanel300());
        tabbed_pane.addTab("400", CreatePanel400());
        tabbed_pane.addTab("500", CreatePanel500());
        tabbed_pane.addTab("600", CreatePanel600());
        tabbed_pane.addTab("700", CreatePanel700());
        tabbed_pane.addTab("800", CreatePanel800());
        tabbed_pane.addTab("900", CreatePanel900());

        content_pane.add(tabbed_pane, c);

        JPanel sub_panel = new JPanel();
        c.gridy++;
        c.weightx = 0.0;
        c.weighty = 0.0;
        sub_panel.setBackground(ViewNetWindow.background_grey);
        sub_panel.setLayout(new GridBagLayout());
        GridBagConstraints c2 = new GridBagConstraints();
        label = new TextLabel("Applies to:",
            ViewNetWindow.standard_font);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.weightx = 1;
        c2.weighty = 0;
        c2.fill = GridBagConstraints.BOTH;
        c2.insets = new Insets(0, 0, 0, 4);
        sub_panel.add(label, c2);

        m_apply_changes_button = new LabelCommandButton("Apply changes", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.weightx = 0.0;
        c2.insets = new Insets(0, 4, 0, 4);
        m_apply_changes_button.setEnabled(false);
        sub_panel.add(m_apply_changes_button, c2);

        LabelCommandButton button = new LabelCommandButton("Apply all", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.insets = new Insets(0, 4, 0, 0);
        sub_panel.add(button, c2);

        content_pane.add(sub_panel, c);


        // Now set up panels for applying changes.
        
        ButtonGroup radio_buttons = new ButtonGroup();
        
        m_original = new StringBuffer("Original machine (Name:")
        	.append(m_machine.GetMachineName()).append("    Ident:")
        	.append(m_machine.GetMachineID()).append("    Serial number:")
        	.append(m_machine.GetSerialNumber()).append(")").toString();
        LabelCommandRadioButton radio_button = new LabelCommandRadioButton(
        		m_original, this, true, ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(radio_button, c);
        radio_buttons.add(radio_button);
        
        radio_button = new LabelCommandRadioButton("Sync group:", this, true, ViewNetWindow.standard_font);
        c.gridy++;
        c.gridwidth = 1;
        content_pane.add(radio_button, c);
        radio_buttons.add(radio_button);
        
        m_sync_groups = new JComboBox(c_sync_group_strings);
        c.gridx++;
        m_sync_groups.setFont(ViewNetWindow.standard_font);
        m_sync_groups.setSelectedIndex(m_parent.GetSyncGroupSelection() + 1);
        m_sync_groups.addActionListener(this);
        m_sync_groups.setEnabled(false);
        content_pane.add(m_sync_groups, c);

        label = new TextLabel("     Machine set: ", ViewNetWindow.standard_font);
        c.gridx++;
        content_pane.add(label, c);
        m_machine_sets = new JComboBox();
        c.gridx++;
        m_machine_sets.setFont(ViewNetWindow.standard_font);
        m_machine_sets.addItem("All");
        m_machine_sets.addActionListener(this);
        m_machine_sets.setEnabled(false);
        ReviseMachineSetsList();
        m_machine_sets.setSelectedIndex(m_parent.GetMachineSetSelection() + 1);
        content_pane.add(
            m_machine_sets, c);

        sub_panel = new JPanel();
        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 5;
        c.insets = new Insets(4, 4, 4, 4);
        sub_panel.setBackground(ViewNetWindow.background_grey);
        sub_panel.setLayout(new GridBagLayout());
        JPanel filler_panel = new JPanel();
        c2.gridx = 0;
        c2.gridy = 0;
        c2.weightx = 1;
        c2.insets = new Insets(0, 0, 0, 4);
        filler_panel.setBackground(ViewNetWindow.background_grey);
        sub_panel.add(filler_panel, c2);

        button = new LabelCommandButton("Revert", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.weightx = 0.0;
        sub_panel.add(button, c2);

        button = new LabelCommandButton("Open", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.insets = new Insets(0, 4, 0, 4);
        sub_panel.add(button, c2);

        button = new LabelCommandButton("Save", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.insets = new Insets(0, 4, 0, 0);
        sub_panel.add(button, c2);

        content_pane.add(sub_panel, c);

        MachineNameChanged(m_machine.GetMachineName());

        pack();
    }

    private void OpenConnection() throws ConnRefusedException {
        m_hybnet = m_parent.GetHybNet();

        int network_id = m_machine.GetNetworkID();
        int machine_type = m_machine.GetMachineType();

        // Register for status updates; some items are skipped for machine type 1.
        if (!m_parent.OpenConnection(network_id)) throw new ConnRefusedException();
        if (machine_type != 1){
        	m_hybnet.RegisterStatusUpdates(network_id, 126);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 30);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 130);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 131);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 125);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 58);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 184);
        m_hybnet.RegisterStatusUpdates(network_id, 68);
        m_hybnet.RegisterStatusUpdates(network_id, 75);
        m_hybnet.RegisterStatusUpdates(network_id, 194);
        m_hybnet.RegisterStatusUpdates(network_id, 81);
        m_hybnet.RegisterStatusUpdates(network_id, 83);
        m_hybnet.RegisterStatusUpdates(network_id, 85);
        m_hybnet.RegisterStatusUpdates(network_id, 86);
        m_hybnet.RegisterStatusUpdates(network_id, 87);
        m_hybnet.RegisterStatusUpdates(network_id, 90);
        m_hybnet.RegisterStatusUpdates(network_id, 195);
        m_hybnet.RegisterStatusUpdates(network_id, 154);
        m_hybnet.RegisterStatusUpdates(network_id, 95);
        m_hybnet.RegisterStatusUpdates(network_id, 96);
        m_hybnet.RegisterStatusUpdates(network_id, 153);
        m_hybnet.RegisterStatusUpdates(network_id, 91);
        m_hybnet.RegisterStatusUpdates(network_id, 93);
        m_hybnet.RegisterStatusUpdates(network_id, 94);
        m_hybnet.RegisterStatusUpdates(network_id, 106);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 107);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 13);
        m_hybnet.RegisterStatusUpdates(network_id, 14);
        m_hybnet.RegisterStatusUpdates(network_id, 109);
        m_hybnet.RegisterStatusUpdates(network_id, 72);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 190);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 21);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 23);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 145);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 142);
        m_hybnet.RegisterStatusUpdates(network_id, 143);
        m_hybnet.RegisterStatusUpdates(network_id, 141);
        m_hybnet.RegisterStatusUpdates(network_id, 156);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 160);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 155);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 157);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 159);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 150);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 135);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 124);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 123);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 127);
        m_hybnet.RegisterStatusUpdates(network_id, 129);
        m_hybnet.RegisterStatusUpdates(network_id, 186);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 128);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 144);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 98);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 102);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 103);
        m_hybnet.RegisterStatusUpdates(network_id, 67);
        m_hybnet.RegisterStatusUpdatesQuiet(network_id, 74);
        m_hybnet.RegisterStatusUpdates(network_id, 73);
    }

    /** Construct frame "000: Basic Setup" */
    private JPanel CreatePanel000(){
        JPanel panel = new JPanel();
        panel.setBackground(ViewNetWindow.background_grey);
        panel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // Control mode
        TextLabel label = new TextLabel("Control mode:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = c_menu_textbox_button_insets;
        panel.add(label, c);

        m_control_mode_menu =
            new JComboBox(c_control_mode_strings);
        c.gridx++;
        m_control_mode_menu.setFont(ViewNetWindow.standard_font);
        m_control_mode_menu.setSelectedIndex(0);
        m_control_mode_menu.addActionListener(this);
        panel.add(m_control_mode_menu, c);

        // Frame reference
        label = new TextLabel("Frame reference:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        m_frame_ref_menu =
            new JComboBox(c_frame_ref_strings);
        c.gridx++;
        m_frame_ref_menu.setFont(ViewNetWindow.standard_font);
        m_frame_ref_menu.setSelectedIndex(0);
        m_frame_ref_menu.addActionListener(this);
        panel.add(m_frame_ref_menu, c);

        // Sample reference
        label = new TextLabel("Sample reference:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        m_sample_ref_menu =
            new JComboBox(c_sample_ref_strings);
        c.gridx++;
        m_sample_ref_menu.setFont(ViewNetWindow.standard_font);
        m_sample_ref_menu.setSelectedIndex(0);
        m_sample_ref_menu.addActionListener(this);
        panel.add(m_sample_ref_menu, c);

        // Timecode type
        label = new TextLabel("Timecode type:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        m_timecode_type_menu =
            new JComboBox(c_timecode_type_strings);
        c.gridx++;
        m_timecode_type_menu.setFont(ViewNetWindow.standard_font);
        m_timecode_type_menu.setSelectedIndex(0);
        m_timecode_type_menu.addActionListener(this);
        panel.add(m_timecode_type_menu, c);

        // Sample rate
        label = new TextLabel("Sample rate:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        m_sample_rate_menu =
            new JComboBox(c_sample_rate_strings);
        c.gridx++;
        m_sample_rate_menu.setFont(ViewNetWindow.standard_font);
        m_sample_rate_menu.setSelectedIndex(0);
        m_sample_rate_menu.addActionListener(this);
        panel.add(m_sample_rate_menu, c);

        // Varispeed rate

        label = new TextLabel("Varispeed rate:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        m_varispeed_rate_field = new ImmediateTextField(this, false, ViewNetWindow.simple_on_mac_font);
        c.gridx++;
        m_varispeed_rate_field.setMargin(c_text_field_margin);
        m_varispeed_rate_field.addActionListener(this);
        panel.add(m_varispeed_rate_field, c);

        JPanel filler_panel = new JPanel();
        c.gridx++;
        c.gridy++;
        c.weightx = 1;
        c.weighty = 1;
        filler_panel.setBackground(ViewNetWindow.background_grey);
        panel.add(filler_panel, c);
        return(panel);
    }
}
