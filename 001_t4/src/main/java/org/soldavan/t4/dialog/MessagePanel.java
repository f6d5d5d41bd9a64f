/*
 * Swing panel that pages through messages one at a time, showing each description and, in a
 * collapsible details area, the stack trace of its attached throwable. The index current drives
 * select(), which fills both text areas, the position label and the enabled state of the previous
 * and next buttons. Toggling the details area fires HEIGHT_PROP so an enclosing window can resize.
 * The constructor builds the components first, since every later step writes into them.
 */
package org.soldavan.t4.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;

import org.soldavan.t4.util.Message;
import org.openide.util.NbBundle;

public class MessagePanel extends JPanel {

  /**
   * Name of the property fired whenever the details area is shown or hidden; its old and new
   * values are booleans that always differ.
   */
  public static final String HEIGHT_PROP = "HEIGHT";
  
  private static final String SHOW_TEXT = "Show Details";
  private static final String HIDE_TEXT = "Hide Details";
  private List<Message> messages = new ArrayList<Message>();
  /**
   * Index of the message on screen; the previous and next handlers move it and select() reads it
   * to enable the buttons.
   */
  private int current = 0;
  /** Creates new form MessagePanel */
  public MessagePanel(List<Message> messageList) {
    initComponents();
    // Copies the caller's list, so adding to or removing from it later does not change the
    // messages paged here.
    messages.addAll(messageList);
    // if all messages have exception as associated object
    // we show the details divs initialized with that exception
    boolean showDetails = true;
    for(Message m: messageList) {
      // Details start visible only if every message carries a throwable; one message without one
      // hides them, and an empty list leaves the flag true.
      showDetails = showDetails && (m.getThrowable() != null);
    }
    showDetailsArea(showDetails);
    initDetailsArea(showDetails);
    // Stays visible only for an empty list, where nothing is selected; otherwise select() replaces
    // it.
    countLabel.setText("0/0");
    if(!messages.isEmpty()) {
      // select first message
      select(current);
      // only one message: hide all buttons
      if(messages.size() == 1) {
        prevButton.setVisible(false);
        nextButton.setVisible(false);
        countLabel.setVisible(false);
      }
    }
  }

  private void select(int index) {
    // Out-of-range indices are ignored, leaving the panel unchanged.
    if(index >= 0 && index < messages.size()) {
      Message selected = messages.get(index);
      msgTextArea.setText(selected.getDescription());
      // Resetting the caret scrolls the text back to the top for each newly selected message.
      msgTextArea.setCaretPosition(0);
      Throwable t = selected.getThrowable();
      if(t != null) {
        // The stack trace is printed into a byte buffer through a PrintStream and decoded with the
        // platform default charset to fill the details area.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        t.printStackTrace(ps);
        ps.close();
        exTextArea.setText(baos.toString());
        exTextArea.setCaretPosition(0);
      } else {
        exTextArea.setText(null);
      }
      // The position is one-based: index 0 of 3 messages shows 1/3.
      countLabel.setText((index+1) + "/" + messages.size());
      // Button state reads current, not index; every caller passes current. With a single message
      // the first branch applies, and the constructor hides the buttons in that case.
      if(current == messages.size()-1) {
        nextButton.setEnabled(false);
        prevButton.setEnabled(true);
      } else  if(current == 0) {
        prevButton.setEnabled(false);
        nextButton.setEnabled(true);
      } else {
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
      }
    }
  }

  private void showDetailsArea(boolean show) {
    if(show) {
      toggleButton.setText(HIDE_TEXT);
      detailsScrollPane.setVisible(true);
      // Component.firePropertyChange drops events whose old and new values are equal, so the
      // values always differ to make sure listeners are told.
      firePropertyChange(HEIGHT_PROP, false, true);
    } else {
      toggleButton.setText(SHOW_TEXT);
      detailsScrollPane.setVisible(false);
      firePropertyChange(HEIGHT_PROP, true, false);
    }
  }

  /**
   * With details available the toggle starts selected to match the visible area; without them the
   * toggle is hidden, so details can never be shown.
   */
  private void initDetailsArea(boolean value) {
    if(value) {
      toggleButton.setEnabled(value);
      toggleButton.setSelected(value);
    } else {
      toggleButton.setVisible(false);
    }
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  private void initComponents() {

    toggleButton = new JToggleButton();
    detailsScrollPane = new JScrollPane();
    exTextArea = new JTextArea();
    prevButton = new JButton();
    nextButton = new JButton();
    countLabel = new JLabel();
    mainScrollPane = new JScrollPane();
    msgTextArea = new JTextArea();

    toggleButton.setText(NbBundle.getMessage(MessagePanel.class, "MessagePanel.toggleButton.text")); // NOI18N
    toggleButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        toggleButtonActionPerformed(evt);
      }
    });

    exTextArea.setColumns(20);
    exTextArea.setEditable(false);
    exTextArea.setRows(5);
    exTextArea.setAutoscrolls(false);
    detailsScrollPane.setViewportView(exTextArea);

    prevButton.setText(NbBundle.getMessage(MessagePanel.class, "MessagePanel.prevButton.text")); // NOI18N
    prevButton.setEnabled(false);
    prevButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        prevButtonActionPerformed(evt);
      }
    });

    nextButton.setText(NbBundle.getMessage(MessagePanel.class, "MessagePanel.nextButton.text")); // NOI18N
    nextButton.setEnabled(false);
    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        nextButtonActionPerformed(evt);
      }
    });

    countLabel.setText(NbBundle.getMessage(MessagePanel.class, "MessagePanel.countLabel.text")); // NOI18N

    msgTextArea.setColumns(20);
    msgTextArea.setEditable(false);
    msgTextArea.setLineWrap(true);
    msgTextArea.setRows(5);
    msgTextArea.setWrapStyleWord(true);
    msgTextArea.setAutoscrolls(false);
    mainScrollPane.setViewportView(msgTextArea);

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(detailsScrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
          .addComponent(mainScrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
          .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
            .addComponent(toggleButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 180, Short.MAX_VALUE)
            .addComponent(countLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(prevButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(nextButton)))
        .addContainerGap())
    );
    // The message pane keeps a fixed preferred height of 96 while the details pane stretches
    // vertically, so showing or hiding details changes the panel's preferred height.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(mainScrollPane, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(toggleButton)
          .addComponent(nextButton)
          .addComponent(prevButton)
          .addComponent(countLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(detailsScrollPane, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
        .addContainerGap())
    );
  }

  /**
   * The next button is disabled on the last message, so this handler never moves the index past
   * the end.
   */
  private void nextButtonActionPerformed(ActionEvent evt) {
    current++;
    select(current);
  }

  /**
   * Mirrors the next handler; the previous button is disabled on the first message.
   */
  private void prevButtonActionPerformed(ActionEvent evt) {
    current--;
    select(current);
  }

  private void toggleButtonActionPerformed(ActionEvent evt) {
    // The toggle's selected state, already flipped by the click, decides whether details are
    // shown.
    showDetailsArea(toggleButton.isSelected());
  }

  /**
   * Package-private component fields created in initComponents().
   */
  JLabel countLabel;
  JScrollPane detailsScrollPane;
  JTextArea exTextArea;
  JScrollPane mainScrollPane;
  JTextArea msgTextArea;
  JButton nextButton;
  JButton prevButton;
  JToggleButton toggleButton;
}
