{"type":"1","alert":"New courses in your city","param":"","MessageID":"7"}
