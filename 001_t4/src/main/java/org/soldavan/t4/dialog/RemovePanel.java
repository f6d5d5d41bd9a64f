/*
 * Shows a caller-supplied message above a check box and reports whether the box was ticked. The
 * constructor first builds the layout with texts from the resource bundle, then replaces the label
 * text with the given message. Callers read the user's choice through isRemoveChecked.
 */
package org.soldavan.t4.dialog;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for remove confirmation dialogs, with a message and a remove check box
 */
public class RemovePanel extends JPanel 
{
    private JLabel messageLabel;
    private JCheckBox removeCheckBox;


    /**
     * Creates new form RemovePanel
     */
    public RemovePanel(String message) 
    {
        // Must run first: it creates both components, so setText on the label would fail on a null
        // field before it.
        initComponents();
        // Replaces the bundle default set in initComponents, so the bundle text for the label is
        // never shown.
        messageLabel.setText(message);
    }

    /**
     * @return true if the removeCheckBox is selected
     */
    public boolean isRemoveChecked() 
    {
        // Reads the live state, which is unselected until the user ticks it, since the box is
        // created with no selection.
        return removeCheckBox.isSelected();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        messageLabel = new javax.swing.JLabel();
        removeCheckBox = new javax.swing.JCheckBox();

        // NbBundle looks up the key in the Bundle properties of this class's package.
        messageLabel.setText(org.openide.util.NbBundle.getMessage(RemovePanel.class, "RemovePanel.messageLabel.text")); // NOI18N

        removeCheckBox.setText(org.openide.util.NbBundle.getMessage(RemovePanel.class, "RemovePanel.removeCheckBox.text")); // NOI18N
        removeCheckBox.setToolTipText(org.openide.util.NbBundle.getMessage(RemovePanel.class, "RemovePanel.removeCheckBox.toolTipText")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The label spans the full width and can grow without limit; the check box is indented by
        // the container gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(messageLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(removeCheckBox)
                .addContainerGap(28, Short.MAX_VALUE))
        );
        // Stacks the label, a fixed 18-pixel gap and the check box, and lets the bottom gap absorb
        // any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(messageLabel)
                .addGap(18, 18, 18)
                .addComponent(removeCheckBox)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
}
